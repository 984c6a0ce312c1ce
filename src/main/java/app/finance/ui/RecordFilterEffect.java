/*
 * Applies the record filter. It builds a two-item summary from the chosen status filter and time
 * range, stores that summary in the record UI state, and reloads the records. invoke creates a
 * fresh instance for the continuation and runs invokeSuspend directly.
 */
package app.finance.ui;

import androidx.compose.runtime.State;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import app.state.RecordUiState;

import kotlin.collections.CollectionsKt;

import com.py.hquc.hiwallet.model.RecordFilterModel;
import com.py.hquc.hiwallet.viewmodel.RecordViewModel;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class RecordFilterEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State uiState;
    public final List timeLabels;
    public final RecordViewModel model;

    public RecordFilterEffect(State state, List list, RecordViewModel recordViewModel, Continuation continuation) {
        super(2, continuation);
        this.uiState = state;
        this.timeLabels = list;
        this.model = recordViewModel;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecordFilterEffect(this.uiState, this.timeLabels, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecordFilterEffect recordFilterEffect = (RecordFilterEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        recordFilterEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State state = this.uiState;
        // getOrNull returns null for a status index outside recordFilterList, and then nothing is
        // updated or loaded.
        RecordFilterModel recordFilterModel = (RecordFilterModel) CollectionsKt.getOrNull(((RecordUiState) state.getValue()).recordFilterList, ((RecordUiState) state.getValue()).filterModel.getStatusIndex());
        if (recordFilterModel != null) {
            String text = recordFilterModel.getText();
            int timeIndex = ((RecordUiState) state.getValue()).filterModel.getTimeIndex();
            List list = this.timeLabels;
            // Indexes 0 and 1 read timeLabels at that index, and 2 reads entry 2. Any other value
            // shows the custom range; for example, timeIndex 5 gives "startDate - endDate" from
            // filterModel.
            String timeLabel = (timeIndex == 0 || timeIndex == 1) ? (String) list.get(timeIndex) : timeIndex != 2 ? ((RecordUiState) state.getValue()).filterModel.getStartDate() + " - " + ((RecordUiState) state.getValue()).filterModel.getEndDate() : (String) list.get(2);
            List listOf = CollectionsKt.listOf(new String[]{text, timeLabel});
            RecordUiState recordUiState = (RecordUiState) state.getValue();
            // The state is copied with listOf as the new summary. The trailing mask tells copy
            // which passed arguments to ignore in favour of the current values.
            RecordUiState updated = RecordUiState.copy(recordUiState, false, null, null, null, null, null, 0, false, listOf, null, null, 3583);
            RecordViewModel recordViewModel = this.model;
            // updateState runs before loadRecords(true), so the new summary is already in state
            // when the reload starts.
            recordViewModel.updateState(updated);
            recordViewModel.loadRecords(true);
        }
        return Unit.INSTANCE;
    }
}
