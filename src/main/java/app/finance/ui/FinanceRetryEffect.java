/*
 * Asks for another page of sell-side orders when the list is visible and more data may exist.
 * invoke creates a fresh instance bound to the continuation and runs invokeSuspend immediately.
 * That body reads uiState and visible once and calls model.loadOrders(2) only when every condition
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

public final class FinanceRetryEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State uiState;
    public final State visible;
    public final FinanceViewModel model;

    public FinanceRetryEffect(State state, State state2, FinanceViewModel financeViewModel, Continuation continuation) {
        super(2, continuation);
        this.uiState = state;
        this.visible = state2;
        this.model = financeViewModel;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FinanceRetryEffect(this.uiState, this.visible, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FinanceRetryEffect financeRetryEffect = (FinanceRetryEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        financeRetryEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State state = this.uiState;
        // All four must hold: not already loading, which prevents a duplicate request; visible is
        // true; the last page is not reached; and sellPage is not 1. For example, sellPage 2 with
        // isSellLoading false, visible true and isSellLastPage false triggers loadOrders(2).
        if (!((FinanceUiState) state.getValue()).isSellLoading && ((Boolean) this.visible.getValue()).booleanValue() && !((FinanceUiState) state.getValue()).isSellLastPage && ((FinanceUiState) state.getValue()).sellPage != 1) {
            this.model.loadOrders(2);
        }
        return Unit.INSTANCE;
    }
}
