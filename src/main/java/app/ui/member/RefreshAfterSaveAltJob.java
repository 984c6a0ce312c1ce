package app.ui.member;

import app.action.Action;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.nav.PermissionRequester;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshAfterSaveAltJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PermissionRequester permissionRequester;

    public final Action action;

    public RefreshAfterSaveAltJob(PermissionRequester permissionRequester, Action action, Continuation continuation) {
        super(2, continuation);
        this.permissionRequester = permissionRequester;
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshAfterSaveAltJob(this.permissionRequester, this.action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RefreshAfterSaveAltJob refreshAfterSaveAltJob = (RefreshAfterSaveAltJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        refreshAfterSaveAltJob.invokeSuspend(unit);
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
