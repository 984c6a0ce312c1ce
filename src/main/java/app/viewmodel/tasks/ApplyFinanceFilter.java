/*
 * Checks a finance filter request and, if it passes, stores it in the view model's state and moves
 * to the next tab. When timeIndex is 3, a missing start or end date posts one error code and an
 * end date before the start posts another. Both errors are written into uiState by a compareAndSet
 * loop, and the coroutine then returns without applying the request. Any other timeIndex, or a
 * valid custom range, goes to updateState with the request copied in and then to switchTab with
 * the current tabIndex plus one.
 */
package app.viewmodel.tasks;

import kotlin.ResultKt;
import app.state.FinanceUiState;
import app.support.DateUtils;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.request.FinanceFilterRequest;
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineScope;
import util.StringUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * One coroutine body per launch, holding the request and the view model captured at construction.
 */
public final class ApplyFinanceFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FinanceFilterRequest $request;
    public final FinanceViewModel this$0;

    public ApplyFinanceFilter(FinanceFilterRequest $request, FinanceViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.$request = $request;
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ApplyFinanceFilter(this.$request, this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh instance through create and runs it at once with Unit, so no
        // two runs share progress.
        return ((ApplyFinanceFilter) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it2;
        Object it3;
        ResultKt.throwOnFailure($result);
        // A custom range needs both dates, with the end not before the start.
        if (this.$request.getTimeIndex() == 3) {
            // If either date is empty the else branch posts the missing-date error, even when the
            // other date is set.
            if (!StringUtils.isEmpty(this.$request.getStartDate()) && !StringUtils.isEmpty(this.$request.getEndDate())) {
                // The comparison is strict, so equal start and end dates pass, for example the
                // same day for both.
                if (DateUtils.parseDate(this.$request.getEndDate(), ".") < DateUtils.parseDate(this.$request.getStartDate(), ".")) {
                    MutableStateFlow mutableStateFlow4 = this.this$0.uiState;
                    // Retry loop: read the value, build the error copy from it, and compareAndSet;
                    // if another writer changed the state in between, repeat with the new value so
                    // that write is not lost.
                    while (true) {
                        it3 = mutableStateFlow4.getValue();
                        FinanceUiState it5 = (FinanceUiState) it3;
                        if (mutableStateFlow4.compareAndSet(it3, FinanceUiState.copy$default(it5, new ErrorModel(true, 1027, "", 0), null, false, false, null, 0, 0, null, null, 0, 0, false, false, null, null, 524286))) {
                            break;
                        }
                    }
                    // Returning here leaves the stored request and the tab as they were.
                    return Unit.INSTANCE;
                }
            } else {
                MutableStateFlow mutableStateFlow5 = this.this$0.uiState;
                while (true) {
                    it2 = mutableStateFlow5.getValue();
                    FinanceUiState it6 = (FinanceUiState) it2;
                    if (mutableStateFlow5.compareAndSet(it2, FinanceUiState.copy$default(it6, new ErrorModel(true, 1017, "", 0), null, false, false, null, 0, 0, null, null, 0, 0, false, false, null, null, 524286))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
        }
        FinanceViewModel financeViewModel = this.this$0;
        // The request is stored first, so the tabIndex read on the next lines comes from the state
        // after this update.
        financeViewModel.updateState(FinanceUiState.copy$default((FinanceUiState) financeViewModel.getState().getValue(), null, null, false, false, null, 0, 0, null, null, 0, 0, false, false, null, this.$request, 262143));
        FinanceViewModel financeViewModel2 = this.this$0;
        // One above the current tab, for example tabIndex 0 gives switchTab(1).
        financeViewModel2.switchTab(((FinanceUiState) financeViewModel2.getState().getValue()).tabIndex + 1);
        return Unit.INSTANCE;
    }
}
