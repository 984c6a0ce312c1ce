/*
 * A one-shot coroutine body that starts the stored RequestInput through an ActivityResultLauncher
 * when it runs. Each run goes through create, which builds a new instance with the same launcher
 * and input. The body has no suspension point.
 */
package app.ui.member;

import app.request.RequestInput;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshAfterSaveJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ActivityResultLauncher permissionRequester;

    public final RequestInput action;

    public RefreshAfterSaveJob(ActivityResultLauncher permissionRequester, RequestInput action) {
        // Passes a null continuation, so an instance built this way has no completion to resume.
        // It serves as a template whose create call produces the runnable copy.
        this(permissionRequester, action, null);
    }

    public RefreshAfterSaveJob(ActivityResultLauncher permissionRequester, RequestInput action, Continuation continuation) {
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
        // The copy runs immediately, and invoke always returns Unit.
        RefreshAfterSaveJob refreshAfterSaveJob = (RefreshAfterSaveJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        refreshAfterSaveJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        // A failure result is rethrown before the launcher is touched.
        ResultKt.throwOnFailure(result);

        // ActivityResultLauncher.launch starts the request with this input. The outcome arrives
        // through the launcher's registered callback, not through this coroutine.
        this.permissionRequester.launch(this.action);

        return unit;
    }
}
