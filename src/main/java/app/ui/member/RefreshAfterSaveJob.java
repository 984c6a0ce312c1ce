package app.ui.member;

import app.action.Action;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import androidx.activity.result.ActivityResultLauncher;

public final class RefreshAfterSaveJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ActivityResultLauncher permissionRequester;

    public final Action action;

    public RefreshAfterSaveJob(ActivityResultLauncher permissionRequester, Action action, Continuation continuation) {
        super(2, continuation);
        this.permissionRequester = permissionRequester;
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshAfterSaveJob(this.permissionRequester, this.action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RefreshAfterSaveJob refreshAfterSaveJob = (RefreshAfterSaveJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        refreshAfterSaveJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(result);

        this.permissionRequester.launch(this.action);

        return unit;
    }
}
