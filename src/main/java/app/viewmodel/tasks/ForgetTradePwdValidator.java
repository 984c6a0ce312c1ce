package app.viewmodel.tasks;

import android.util.Patterns;

import com.py.hquc.hiwallet.viewmodel.ForgetTradePwdViewModel;

import app.state.ForgetTradePwdUiState;

public final class ForgetTradePwdValidator extends q8.i_2 implements v8.e_2 {
    public final ForgetTradePwdViewModel $viewModel;
    public final ForgetTradePwdUiState $formState;

    public ForgetTradePwdValidator(ForgetTradePwdViewModel forgetTradePwdViewModel, ForgetTradePwdUiState forgetTradePwdUiState, o8.e_2 continuation) {
        super(2, continuation);
        this.$viewModel = forgetTradePwdViewModel;
        this.$formState = forgetTradePwdUiState;
    }

    @Override
    public final o8.e_2 create(Object value, o8.e_2 continuation) {
        return new ForgetTradePwdValidator(this.$viewModel, this.$formState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ForgetTradePwdValidator task = (ForgetTradePwdValidator) create((f9.e0_2) coroutineScope, (o8.e_2) continuation);
        k8.q_2 unitValue = k8.q_2.a;
        task.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c4.s0_2.i(result);
        ForgetTradePwdViewModel forgetTradePwdViewModel = this.$viewModel;
        i9.h1_2 mutableStateFlow = forgetTradePwdViewModel.uiState;
        ForgetTradePwdUiState forgetTradePwdUiState = this.$formState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            ForgetTradePwdUiState previousState = (ForgetTradePwdUiState) value;
            if (mutableStateFlow.i(value, forgetTradePwdUiState)) {
                break;
            }
        }
        i9.p0_2 stateHolder = forgetTradePwdViewModel.state;
        boolean submitEnabled = true;
        boolean sendCodeEnabled = (!d9.m.F(((ForgetTradePwdUiState) stateHolder.a.getValue()).email)) && Patterns.EMAIL_ADDRESS.matcher(((ForgetTradePwdUiState) stateHolder.a.getValue()).email).matches() && ((ForgetTradePwdUiState) stateHolder.a.getValue()).tickTime == 0;
        boolean isBlank = d9.m.F(((ForgetTradePwdUiState) stateHolder.a.getValue()).email);
        boolean isBlank2 = d9.m.F(((ForgetTradePwdUiState) stateHolder.a.getValue()).password);
        boolean isBlank3 = d9.m.F(((ForgetTradePwdUiState) stateHolder.a.getValue()).passwordConfirm);
        boolean isBlank4 = d9.m.F(((ForgetTradePwdUiState) stateHolder.a.getValue()).verifyCode);
        boolean codeLengthWrong = ((ForgetTradePwdUiState) stateHolder.a.getValue()).verifyCode.length() != 6;
        if (isBlank || isBlank2 || isBlank3 || isBlank4 || codeLengthWrong) {
            submitEnabled = false;
        }

        while (true) {
            i9.h1_2 mutableStateFlow2 = forgetTradePwdViewModel.uiState;
            Object value2 = mutableStateFlow2.getValue();
            ForgetTradePwdUiState currentState = (ForgetTradePwdUiState) value2;
            if (mutableStateFlow2.i(value2, ForgetTradePwdUiState.copy$default(currentState, false, null, null, null, null, submitEnabled, 0L, sendCodeEnabled, false, false, null, 1887))) {
                break;
            }
        }
        return k8.q_2.a;
    }
}
