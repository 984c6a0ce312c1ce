/*
 * Asks for another page of buy-side orders when the list is visible and more data may exist.
 * invoke creates a fresh instance bound to the continuation and runs invokeSuspend immediately.
 * That body reads uiState and visible once and calls model.loadOrders(1) only when every condition
 * holds.
 */
package app.finance.ui;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import app.state.FinanceUiState;

import com.py.hquc.hiwallet.viewmodel.FinanceViewModel;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class FinanceLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State uiState;
    public final State visible;
    public final FinanceViewModel model;

    public FinanceLoadEffect(State state, State state2, FinanceViewModel financeViewModel, Continuation continuation) {
        super(2, continuation);
        this.uiState = state;
        this.visible = state2;
        this.model = financeViewModel;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FinanceLoadEffect(this.uiState, this.visible, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FinanceLoadEffect financeLoadEffect = (FinanceLoadEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        financeLoadEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State state = this.uiState;
        // All four must hold: not already loading, which prevents a duplicate request; visible is
        // true; the last page is not reached; and buyPage is not 1. For example, buyPage 3 with
        // isBuyLoading false, visible true and isBuyLastPage false triggers loadOrders(1).
        if (!((FinanceUiState) state.getValue()).isBuyLoading && ((Boolean) this.visible.getValue()).booleanValue() && !((FinanceUiState) state.getValue()).isBuyLastPage && ((FinanceUiState) state.getValue()).buyPage != 1) {
            this.model.loadOrders(1);
        }
        return Unit.INSTANCE;
    }
}
