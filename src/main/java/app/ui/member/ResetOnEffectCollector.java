/*
 * Handles each UiEvent from a collected flow as its own coroutine run. The event passed to invoke
 * is captured by create into a fresh instance, and invokeSuspend then reads it back. Only a
 * ResetEvent has an effect: it pops the navigation back stack once.
 */
package app.ui.member;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.events.types.ResetEvent;
import app.events.types.UiEvent;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class ResetOnEffectCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create. It holds the event for this run and stays null on the instance built by
     * the constructor.
     */
    public Object event;

    public final androidx.navigation.NavHostController navController;

    public ResetOnEffectCollector(androidx.navigation.NavHostController navController, Continuation continuation) {
        super(2, continuation);
        this.navController = navController;
    }

    @Override
    public final Continuation create(Object event, Continuation continuation) {
        ResetOnEffectCollector resetOnEffectCollector = new ResetOnEffectCollector(this.navController, continuation);
        // Storing the event on the copy is how invokeSuspend learns which event it is handling,
        // since invoke passes only Unit.
        resetOnEffectCollector.event = event;
        return resetOnEffectCollector;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // The cast to UiEvent throws ClassCastException for a value of any other type, before any
        // navigation happens.
        ResetOnEffectCollector resetOnEffectCollector = (ResetOnEffectCollector) create((UiEvent) event, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resetOnEffectCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        UiEvent uiEvent = (UiEvent) this.event;
        // Compared with areEqual against the singleton. Any other event, and a null one, is
        // ignored.
        if (Intrinsics.areEqual(uiEvent, ResetEvent.INSTANCE)) {
            this.navController.popBackStack();
        }

        return Unit.INSTANCE;
    }
}
