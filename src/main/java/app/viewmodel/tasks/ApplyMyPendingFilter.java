/*
 * Checks a pending-items filter request and, if it passes, stores it in the view model's state and
 * moves to the next tab. With timeIndex 3, an empty start or end date posts one error code and an
 * end date earlier than the start posts another. The errors go into the flow from getState()
 * through a compareAndSet loop, and the coroutine returns with the request unapplied. Otherwise
 * updateState receives a copy that carries the request, and switchTab is called with the tabIndex
 * read from getStateFlow() plus one.
 */
package app.viewmodel.tasks;

import kotlin.ResultKt;
import app.state.MyPendingUiState;
import app.support.DateUtils;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.request.MyPendingRequest;
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineScope;
import util.StringUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplyMyPendingFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyPendingRequest $request;
    public final MyPendingViewModel this$0;

    public ApplyMyPendingFilter(MyPendingRequest $request, MyPendingViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.$request = $request;
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ApplyMyPendingFilter(this.$request, this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance comes from create for every call, and it runs immediately with Unit as
        // its result.
        return ((ApplyMyPendingFilter) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it;
        Object it3;
        ResultKt.throwOnFailure($result);
        // A custom range needs both dates, with the end not before the start.
        if (this.$request.getTimeIndex() == 3) {
            // An empty start or end date skips to the else branch and its missing-date error.
            if (!StringUtils.isEmpty(this.$request.getStartDate()) && !StringUtils.isEmpty(this.$request.getEndDate())) {
                // The test is strict less-than, so a range that starts and ends on the same date
                // is accepted.
                if (DateUtils.parseDate(this.$request.getEndDate(), ".") < DateUtils.parseDate(this.$request.getStartDate(), ".")) {
                    MutableStateFlow mutableStateFlow4 = this.this$0.getState();
                    // Loops until compareAndSet succeeds against the value just read, so a
                    // concurrent state change is not overwritten by a stale copy.
                    while (true) {
                        it = mutableStateFlow4.getValue();
                        MyPendingUiState it4 = (MyPendingUiState) it;
                        if (mutableStateFlow4.compareAndSet(it, MyPendingUiState.copy(it4, new ErrorModel(true, 1027, "", 0), null, 0, 0, null, null, null, false, false, 0, 0, false, false, null, 65533))) {
                            break;
                        }
                    }
                    // Exits without storing the request or switching tabs.
                    return Unit.INSTANCE;
                }
            } else {
                MutableStateFlow mutableStateFlow5 = this.this$0.getState();
                while (true) {
                    it3 = mutableStateFlow5.getValue();
                    MyPendingUiState it5 = (MyPendingUiState) it3;
                    if (mutableStateFlow5.compareAndSet(it3, MyPendingUiState.copy(it5, new ErrorModel(true, 1017, "", 0), null, 0, 0, null, null, null, false, false, 0, 0, false, false, null, 65533))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
        }
        MyPendingViewModel myPendingViewModel = this.this$0;
        // The copy starts from the getStateFlow() value; the request goes in before the tab
        // switch, so the tabIndex read next reflects this update.
        myPendingViewModel.updateState(MyPendingUiState.copy((MyPendingUiState) myPendingViewModel.getStateFlow().getValue(), null, null, 0, 0, null, null, null, false, false, 0, 0, false, false, this.$request, 32767));
        MyPendingViewModel myPendingViewModel2 = this.this$0;
        // For example, tabIndex 2 leads to switchTab(3).
        myPendingViewModel2.switchTab(((MyPendingUiState) myPendingViewModel2.getStateFlow().getValue()).tabIndex + 1);
        return Unit.INSTANCE;
    }
}
