/*
 * Stores a new account-locked state and then recomputes two flags from the state flow. First, a
 * compareAndSet loop swaps uiState to $newState as a whole. A second loop then copies the current
 * uiState value with two booleans read from the state StateFlow. The first is true when email is
 * non-empty and tickTime is 0. The second is true when email and verifyCode are both non-empty and
 * verifyCode has exactly six characters.
 */
package app.viewmodel.tasks;

import kotlin.ResultKt;
import app.state.AccountLockedUiState;
import com.py.hquc.hiwallet.viewmodel.AccountLockedViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.CoroutineScope;
import util.StringUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdateAccountLockedState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountLockedViewModel this$0;
    public final AccountLockedUiState $newState;

    public UpdateAccountLockedState(AccountLockedViewModel $receiver, AccountLockedUiState $newState, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
        this.$newState = $newState;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new UpdateAccountLockedState(this.this$0, this.$newState, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call creates a new instance through create and runs it with Unit.
        return ((UpdateAccountLockedState) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        MutableStateFlow mutableStateFlow;
        Object it;
        Object current;
        ResultKt.throwOnFailure($result);
        AccountLockedViewModel accountLockedViewModel = this.this$0;
        AccountLockedUiState state = this.$newState;
        MutableStateFlow $this$update$iv = accountLockedViewModel.uiState;
        // This swap replaces everything with $newState, so the second loop must run after it to
        // compute the flags.
        while (true) {
            it = $this$update$iv.getValue();
            AccountLockedUiState it2 = (AccountLockedUiState) it;
            if ($this$update$iv.compareAndSet(it, state)) {
                break;
            }
        }
        AccountLockedViewModel accountLockedViewModel2 = this.this$0;
        // Both derived flags read this StateFlow rather than the value being copied, and they read
        // it again on every attempt.
        StateFlow stateHolder = accountLockedViewModel2.state;
        MutableStateFlow $this$update$iv2 = accountLockedViewModel2.uiState;
        // Example: an email, tickTime 30 and verifyCode "123456" give false for the first flag and
        // true for the second; a five-character code makes the second false.
        do {
            mutableStateFlow = $this$update$iv2;
        } while (!mutableStateFlow.compareAndSet(current = mutableStateFlow.getValue(), AccountLockedUiState.copy((AccountLockedUiState) current, false, null, !StringUtils.isEmpty(((AccountLockedUiState) stateHolder.getValue()).email) && ((AccountLockedUiState) stateHolder.getValue()).tickTime == 0L, 0L, null, !StringUtils.isEmpty(((AccountLockedUiState) stateHolder.getValue()).email) && !StringUtils.isEmpty(((AccountLockedUiState) stateHolder.getValue()).verifyCode) && ((AccountLockedUiState) stateHolder.getValue()).verifyCode.length() == 6, false, false, null, 475)));
        return Unit.INSTANCE;
    }
}
