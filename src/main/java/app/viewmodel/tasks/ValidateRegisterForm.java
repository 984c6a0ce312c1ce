package app.viewmodel.tasks;

import android.util.Patterns;

import kotlin.ResultKt;
import app.state.RegisterUiState;
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel;
import base.UnitValue;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import flow.StateHolder;
import kotlinx.coroutines.CoroutineScope;
import util.StringUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import uifunc.NodeSetter;

public final class ValidateRegisterForm extends SuspendLambda implements NodeSetter {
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
        return ((ValidateRegisterForm) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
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
        while (true) {
            it = $this$update$iv.getValue();
            RegisterUiState it2 = (RegisterUiState) it;
            if ($this$update$iv.compareAndSet(it, state)) {
                break;
            }
        }
        RegisterViewModel registerViewModel2 = this.this$0;
        StateHolder stateHolder = registerViewModel2.stateFlow;
        MutableStateFlow $this$update$iv2 = registerViewModel2.state;
        do {
            mutableStateFlow = $this$update$iv2;
        } while (!mutableStateFlow.compareAndSet(current = mutableStateFlow.getValue(), RegisterUiState.copy$default((RegisterUiState) current, false, null, null, null, null, null, null, null, !StringUtils.isEmpty(((RegisterUiState) stateHolder.source.getValue()).email) && Patterns.EMAIL_ADDRESS.matcher(((RegisterUiState) stateHolder.source.getValue()).email).matches() && ((RegisterUiState) stateHolder.source.getValue()).tickTime == 0L, (StringUtils.isEmpty(((RegisterUiState) stateHolder.source.getValue()).nickname) || StringUtils.isEmpty(((RegisterUiState) stateHolder.source.getValue()).email) || StringUtils.isEmpty(((RegisterUiState) stateHolder.source.getValue()).password) || StringUtils.isEmpty(((RegisterUiState) stateHolder.source.getValue()).passwordConfirm) || StringUtils.isEmpty(((RegisterUiState) stateHolder.source.getValue()).tradePwd) || StringUtils.isEmpty(((RegisterUiState) stateHolder.source.getValue()).tradePwdConfirm) || StringUtils.isEmpty(((RegisterUiState) stateHolder.source.getValue()).verifyCode) || ((RegisterUiState) stateHolder.source.getValue()).verifyCode.length() != 6) ? false : true, false, 0L, null, false, 31999)));
        return UnitValue.INSTANCE;
    }
}
