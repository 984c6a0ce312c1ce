package app.finance.ui;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import app.state.FinanceUiState;

import com.py.hquc.hiwallet.viewmodel.FinanceViewModel;

import core.UnitValue;

import coroutine.SuspendBlock;

import runtime.SuspendCallback;

import scope.TaskScope;

import uifunc.NodeSetter;

public final class FinanceRetryEffect extends SuspendBlock implements NodeSetter {
    public final State uiState;
    public final State visible;
    public final FinanceViewModel model;

    public FinanceRetryEffect(State state, State state2, FinanceViewModel financeViewModel, SuspendCallback continuation) {
        super(2, continuation);
        this.uiState = state;
        this.visible = state2;
        this.model = financeViewModel;
    }


    @Override
    public final SuspendCallback create(Object obj, SuspendCallback continuation) {
        return new FinanceRetryEffect(this.uiState, this.visible, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FinanceRetryEffect financeRetryEffect = (FinanceRetryEffect) create((TaskScope) obj, (SuspendCallback) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        financeRetryEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State state = this.uiState;
        if (!((FinanceUiState) state.getValue()).isSellLoading && ((Boolean) this.visible.getValue()).booleanValue() && !((FinanceUiState) state.getValue()).isSellLastPage && ((FinanceUiState) state.getValue()).sellPage != 1) {
            this.model.loadOrders(2);
        }
        return UnitValue.INSTANCE;
    }
}
