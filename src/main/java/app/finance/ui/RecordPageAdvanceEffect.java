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

public final class RecordPageAdvanceEffect extends SuspendBlock implements NodeSetter {
    public final State uiState;
    public final FinanceViewModel model;

    public RecordPageAdvanceEffect(State state, FinanceViewModel financeViewModel, SuspendCallback continuation) {
        super(2, continuation);
        this.uiState = state;
        this.model = financeViewModel;
    }


    @Override
    public final SuspendCallback create(Object obj, SuspendCallback continuation) {
        return new RecordPageAdvanceEffect(this.uiState, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecordPageAdvanceEffect recordPageAdvanceEffect = (RecordPageAdvanceEffect) create((TaskScope) obj, (SuspendCallback) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        recordPageAdvanceEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State state = this.uiState;
        if (((FinanceUiState) state.getValue()).currencyType != 0) {
            this.model.switchTab(((FinanceUiState) state.getValue()).tabIndex + 1);
        }
        return UnitValue.INSTANCE;
    }
}
