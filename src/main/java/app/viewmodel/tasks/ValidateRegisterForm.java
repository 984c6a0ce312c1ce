/*
 * Stores a new register state and then recomputes two flags from the state flow. First, a
 * compareAndSet loop swaps state to $newState as a whole. A second loop then copies the current
 * value with two booleans read from stateFlow. The first is true when email is non-empty, matches
 * Patterns.EMAIL_ADDRESS and tickTime is 0. The second is true only when nickname, email,
 * password, passwordConfirm, tradePwd, tradePwdConfirm and verifyCode are all non-empty and
 * verifyCode has exactly six characters.
 */
package app.viewmodel.tasks;

import android.util.Patterns;

import kotlin.ResultKt;
import app.state.RegisterUiState;
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.CoroutineScope;
import util.StringUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ValidateRegisterForm extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegisterViewModel this$0;
    public final RegisterUiState $newState;

    public ValidateRegisterForm(RegisterViewModel $receiver, RegisterUiState $newState, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
        this.$newState = $newState;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ValidateRegisterForm(this.this$0, this.$newState, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create builds a fresh instance per call, run immediately with Unit.
        return ((ValidateRegisterForm) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        MutableStateFlow mutableStateFlow;
        Object it;
        Object current;
        ResultKt.throwOnFailure($result);
        RegisterViewModel registerViewModel = this.this$0;
        RegisterUiState state = this.$newState;
        MutableStateFlow $this$update$iv = registerViewModel.state;
        // The whole state is replaced first; the flag pass below must follow it.
        while (true) {
            it = $this$update$iv.getValue();
            RegisterUiState it2 = (RegisterUiState) it;
            if ($this$update$iv.compareAndSet(it, state)) {
                break;
            }
        }
        RegisterViewModel registerViewModel2 = this.this$0;
        // All the field checks in the second loop read from this StateFlow, and they are repeated
        // on every retry.
        StateFlow stateHolder = registerViewModel2.stateFlow;
        MutableStateFlow $this$update$iv2 = registerViewModel2.state;
        // Example: all seven fields filled with verifyCode "12345" gives false for the second
        // flag, and "123456" gives true. An email without an at sign fails the pattern, so the
        // first flag is false whatever tickTime is.
        do {
            mutableStateFlow = $this$update$iv2;
        } while (!mutableStateFlow.compareAndSet(current = mutableStateFlow.getValue(), RegisterUiState.copy((RegisterUiState) current, false, null, null, null, null, null, null, null, !StringUtils.isEmpty(((RegisterUiState) stateHolder.getValue()).email) && Patterns.EMAIL_ADDRESS.matcher(((RegisterUiState) stateHolder.getValue()).email).matches() && ((RegisterUiState) stateHolder.getValue()).tickTime == 0L, (StringUtils.isEmpty(((RegisterUiState) stateHolder.getValue()).nickname) || StringUtils.isEmpty(((RegisterUiState) stateHolder.getValue()).email) || StringUtils.isEmpty(((RegisterUiState) stateHolder.getValue()).password) || StringUtils.isEmpty(((RegisterUiState) stateHolder.getValue()).passwordConfirm) || StringUtils.isEmpty(((RegisterUiState) stateHolder.getValue()).tradePwd) || StringUtils.isEmpty(((RegisterUiState) stateHolder.getValue()).tradePwdConfirm) || StringUtils.isEmpty(((RegisterUiState) stateHolder.getValue()).verifyCode) || ((RegisterUiState) stateHolder.getValue()).verifyCode.length() != 6) ? false : true, false, 0L, null, false, 31999)));
        return Unit.INSTANCE;
    }
}
