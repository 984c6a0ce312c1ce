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

public final class FinanceLoadEffect extends SuspendBlock implements NodeSetter {
    public final State uiState;
    public final State visible;
    public final FinanceViewModel model;

    public FinanceLoadEffect(State state, State state2, FinanceViewModel financeViewModel, SuspendCallback continuation) {
        super(2, continuation);
        this.uiState = state;
        this.visible = state2;
        this.model = financeViewModel;
    }


    @Override
    public final SuspendCallback create(Object obj, SuspendCallback continuation) {
        return new FinanceLoadEffect(this.uiState, this.visible, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FinanceLoadEffect financeLoadEffect = (FinanceLoadEffect) create((TaskScope) obj, (SuspendCallback) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        financeLoadEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State state = this.uiState;
        if (!((FinanceUiState) state.getValue()).isBuyLoading && ((Boolean) this.visible.getValue()).booleanValue() && !((FinanceUiState) state.getValue()).isBuyLastPage && ((FinanceUiState) state.getValue()).buyPage != 1) {
            this.model.loadOrders(1);
        }
        return UnitValue.INSTANCE;
    }
}
