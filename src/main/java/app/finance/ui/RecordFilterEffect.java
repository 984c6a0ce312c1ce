package app.finance.ui;

import androidx.compose.runtime.State;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import app.state.RecordUiState;

import collections.ListUtils;

import com.py.hquc.hiwallet.model.RecordFilterModel;
import com.py.hquc.hiwallet.viewmodel.RecordViewModel;

import core.UnitValue;

import coroutine.SuspendBlock;

import java.util.List;

import runtime.SuspendCallback;

import scope.TaskScope;

import uifunc.NodeSetter;

public final class RecordFilterEffect extends SuspendBlock implements NodeSetter {
    public final State uiState;
    public final List timeLabels;
    public final RecordViewModel model;

    public RecordFilterEffect(State state, List list, RecordViewModel recordViewModel, SuspendCallback continuation) {
        super(2, continuation);
        this.uiState = state;
        this.timeLabels = list;
        this.model = recordViewModel;
    }


    @Override
    public final SuspendCallback create(Object obj, SuspendCallback continuation) {
        return new RecordFilterEffect(this.uiState, this.timeLabels, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecordFilterEffect recordFilterEffect = (RecordFilterEffect) create((TaskScope) obj, (SuspendCallback) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        recordFilterEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State state = this.uiState;
        RecordFilterModel recordFilterModel = (RecordFilterModel) ListUtils.getOrNull(((RecordUiState) state.getValue()).filterModel.getStatusIndex(), ((RecordUiState) state.getValue()).recordFilterList);
        if (recordFilterModel != null) {
            String text = recordFilterModel.getText();
            int timeIndex = ((RecordUiState) state.getValue()).filterModel.getTimeIndex();
            List list = this.timeLabels;
            String timeLabel = (timeIndex == 0 || timeIndex == 1) ? (String) list.get(timeIndex) : timeIndex != 2 ? ((RecordUiState) state.getValue()).filterModel.getStartDate() + " - " + ((RecordUiState) state.getValue()).filterModel.getEndDate() : (String) list.get(2);
            List listOf = CollectionsKt.listOf(new String[]{text, timeLabel});
            RecordUiState recordUiState = (RecordUiState) state.getValue();
            RecordUiState updated = RecordUiState.copy$default(recordUiState, false, null, null, null, null, null, 0, false, listOf, null, null, 3583);
            RecordViewModel recordViewModel = this.model;
            recordViewModel.updateState(updated);
            recordViewModel.loadRecords(true);
        }
        return UnitValue.INSTANCE;
    }
}
