/*
 * Rebuilds the two filter labels for the pending list. The status label is picked by the filter
 * model's status index. The time label is picked by its time index, or built from its start and
 * end dates. Both labels go into a copy of the current MyPendingUiState, which is passed to the
 * view model.
 */
package ui.screen.order;

import androidx.compose.runtime.State;
import app.state.MyPendingUiState;
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class UpdateDateRangeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State<MyPendingUiState> $filterState$delegate;
    public final List<String> $statusLabels;
    public final List<String> $timeLabels;
    public final MyPendingViewModel $viewModel;

    public UpdateDateRangeCoroutine(List<String> list, State<MyPendingUiState> state, List<String> list2, MyPendingViewModel myPendingViewModel, Continuation continuation) {
        super(2, continuation);
        this.$statusLabels = list;
        this.$filterState$delegate = state;
        this.$timeLabels = list2;
        this.$viewModel = myPendingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateDateRangeCoroutine(this.$statusLabels, this.$filterState$delegate, this.$timeLabels, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpdateDateRangeCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String value2;
        ResultKt.throwOnFailure(obj);
        // statusIndex is used directly as a list index, so a value outside statusLabels throws
        // IndexOutOfBoundsException.
        String value = this.$statusLabels.get(this.$filterState$delegate.getValue().model.getStatusIndex());
        // Indexes 0, 1 and 2 pick the matching preset label; any other value, such as 3 or -1,
        // falls through to a custom range.
        switch (this.$filterState$delegate.getValue().model.getTimeIndex()) {
            case 0:
                value2 = this.$timeLabels.get(0);
                break;
            case 1:
                value2 = this.$timeLabels.get(1);
                break;
            case 2:
                value2 = this.$timeLabels.get(2);
                break;
            default:
                // With startDate "A" and endDate "B" this gives "A - B"; a null date is printed as
                // the text null.
                value2 = this.$filterState$delegate.getValue().model.getStartDate() + " - " + this.$filterState$delegate.getValue().model.getEndDate();
                break;
        }
        // The two-item list holds the status label first and the time label second, and it goes in
        // as the fifth argument to copy.
        this.$viewModel.updateState(MyPendingUiState.copy(this.$filterState$delegate.getValue(), null, null, 0, 0, CollectionsKt.listOf(value, value2), null, null, false, false, 0, 0, false, false, null, 65503));
        return Unit.INSTANCE;
    }
}
