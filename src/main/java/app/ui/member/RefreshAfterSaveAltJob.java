/*
 * A one-shot coroutine body that launches the stored Action through the stored PermissionRequester
 * when it runs. create copies both references into a fresh instance for each run, and nothing
 * suspends.
 */
package app.ui.member;

import app.action.Action;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.lang.UnitValue;
import app.nav.PermissionRequester;
import app.rules.ResultKt;
import app.runtime.Continuation;
import app.scope.CoroutineScope;

public final class RefreshAfterSaveAltJob extends SuspendLambda implements Function2 {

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
        // The new instance runs at once. invoke always returns Unit whatever the body yields.
        RefreshAfterSaveAltJob refreshAfterSaveAltJob = (RefreshAfterSaveAltJob) create((CoroutineScope) scope, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        refreshAfterSaveAltJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UnitValue unit = UnitValue.INSTANCE;
        // Rethrows a failed resumption before anything is launched.
        ResultKt.throwOnFailure(result);

        // The launch happens on every run. Running the job twice launches the request twice.
        this.permissionRequester.launch(this.action);

        return unit;
    }
}
