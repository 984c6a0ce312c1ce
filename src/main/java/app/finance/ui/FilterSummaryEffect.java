/*
 * Builds the two-item filter summary for the finance screen from the current UI state and writes
 * it back through the view model. Compose runs it as a coroutine body. invoke uses create to make
 * a fresh copy bound to the given continuation and runs invokeSuspend at once. That body reads
 * uiState, turns the status index and time index into labels, and calls model.updateState with a
 * copy of the state that carries the new summary.
 */
package app.finance.ui;

import androidx.compose.runtime.State;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import app.state.FinanceUiState;

import com.py.hquc.hiwallet.viewmodel.FinanceViewModel;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class FilterSummaryEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List statusLabels;
    public final State uiState;
    public final List timeLabels;
    public final FinanceViewModel model;

    public FilterSummaryEffect(List list, State state, List list2, FinanceViewModel financeViewModel, Continuation continuation) {
        super(2, continuation);
        this.statusLabels = list;
        this.uiState = state;
        this.timeLabels = list2;
        this.model = financeViewModel;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterSummaryEffect(this.statusLabels, this.uiState, this.timeLabels, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FilterSummaryEffect filterSummaryEffect = (FilterSummaryEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        filterSummaryEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure; a successful value is otherwise ignored.
        ResultKt.throwOnFailure(obj);
        // statusIndex indexes statusLabels with get, so an index outside the list throws instead
        // of being skipped.
        String str = (String) this.statusLabels.get(((FinanceUiState) this.uiState.getValue()).model.getStatusIndex());
        int timeIndex = ((FinanceUiState) this.uiState.getValue()).model.getTimeIndex();
        List list = this.timeLabels;
        // Time indexes 0, 1 and 2 pick the matching entry of timeLabels. Any other value, such as
        // 3 or -1, shows the custom range instead, for example "startDate - endDate" taken from
        // the filter model.
        String timeLabel = timeIndex != 0 ? timeIndex != 1 ? timeIndex != 2 ? ((FinanceUiState) this.uiState.getValue()).model.getStartDate() + " - " + ((FinanceUiState) this.uiState.getValue()).model.getEndDate() : (String) list.get(2) : (String) list.get(1) : (String) list.get(0);
        FinanceUiState financeUiState = (FinanceUiState) this.uiState.getValue();
        // The state is copied, not mutated. The trailing mask tells copy$default which arguments
        // to ignore in favour of the current field values, and the summary list is passed as
        // status label then time label.
        this.model.updateState(FinanceUiState.copy$default(financeUiState, null, null, false, false, null, 0, 0, null, null, 0, 0, false, false, CollectionsKt.listOf(new String[]{str, timeLabel}), null, 507903));
        return Unit.INSTANCE;
    }
}
