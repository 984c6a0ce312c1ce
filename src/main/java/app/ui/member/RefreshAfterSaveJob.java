package app.ui.member;

import app.action.Action;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.lang.UnitValue;
import app.nav.PermissionRequester;
import app.rules.ResultKt;
import app.runtime.Continuation;
import app.scope.CoroutineScope;

public final class RefreshAfterSaveJob extends SuspendLambda implements Function2 {

    public final PermissionRequester permissionRequester;

    public final Action action;

    public RefreshAfterSaveJob(PermissionRequester permissionRequester, Action action, Continuation continuation) {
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
        UnitValue unit = UnitValue.INSTANCE;
        refreshAfterSaveJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UnitValue unit = UnitValue.INSTANCE;
        ResultKt.throwOnFailure(result);

        this.permissionRequester.launch(this.action);

        return unit;
    }
}
