package app.finance.ui;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import app.state.RecordUiState;

import com.py.hquc.hiwallet.viewmodel.RecordViewModel;

import core.UnitValue;

import coroutine.SuspendBlock;

import runtime.SuspendCallback;

import scope.TaskScope;

import uifunc.NodeSetter;

public final class RecordPageLoadEffect extends SuspendBlock implements NodeSetter {
    public final State uiState;
    public final State visible;
    public final RecordViewModel model;

    public RecordPageLoadEffect(State state, State state2, RecordViewModel recordViewModel, SuspendCallback continuation) {
        super(2, continuation);
        this.uiState = state;
        this.visible = state2;
        this.model = recordViewModel;
    }


    @Override
    public final SuspendCallback create(Object obj, SuspendCallback continuation) {
        return new RecordPageLoadEffect(this.uiState, this.visible, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecordPageLoadEffect recordPageLoadEffect = (RecordPageLoadEffect) create((TaskScope) obj, (SuspendCallback) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        recordPageLoadEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State state = this.uiState;
        if (!((RecordUiState) state.getValue()).isLoading && ((Boolean) this.visible.getValue()).booleanValue() && !((RecordUiState) state.getValue()).isLastPage && ((RecordUiState) state.getValue()).page > 1) {
            this.model.loadRecords(false);
        }
        return UnitValue.INSTANCE;
    }
}
