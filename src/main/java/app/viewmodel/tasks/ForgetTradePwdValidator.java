/*
 * Runs as a coroutine body that stores the given forget-trade-password form as the view model's
 * uiState, then works out whether the send-code and submit actions should be enabled and writes
 * those two flags back. Both writes go through a compareAndSet retry loop on uiState, so an update
 * made by another thread between the read and the set is retried rather than overwritten. The
 * enable checks read the view model's `state` flow after the first write. invoke builds a fresh
 * instance and runs invokeSuspend straight away, returning Unit.
 */
package app.viewmodel.tasks;

import android.util.Patterns;

import com.py.hquc.hiwallet.viewmodel.ForgetTradePwdViewModel;

import app.state.ForgetTradePwdUiState;

public final class ForgetTradePwdValidator extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ForgetTradePwdViewModel $viewModel;
    /**
     * The complete form snapshot, written to uiState unchanged before any validation.
     */
    public final ForgetTradePwdUiState $formState;

    public ForgetTradePwdValidator(ForgetTradePwdViewModel forgetTradePwdViewModel, ForgetTradePwdUiState forgetTradePwdUiState, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the Function2 this body implements.
        super(2, continuation);
        this.$viewModel = forgetTradePwdViewModel;
        this.$formState = forgetTradePwdUiState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The incoming value is ignored; only the captured view model and form carry over to the
        // new instance.
        return new ForgetTradePwdValidator(this.$viewModel, this.$formState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invokeSuspend's result is dropped and Unit is returned whatever it produced.
        ForgetTradePwdValidator task = (ForgetTradePwdValidator) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure; invoke always passes Unit, so this passes.
        kotlin.ResultKt.throwOnFailure(result);
        ForgetTradePwdViewModel forgetTradePwdViewModel = this.$viewModel;
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = forgetTradePwdViewModel.uiState;
        ForgetTradePwdUiState forgetTradePwdUiState = this.$formState;
        // Retries until uiState still holds the value read in this pass, so the set cannot land on
        // a changed state.
        while (true) {
            Object value = mutableStateFlow.getValue();
            ForgetTradePwdUiState previousState = (ForgetTradePwdUiState) value;
            if (mutableStateFlow.compareAndSet(value, forgetTradePwdUiState)) {
                break;
            }
        }
        kotlinx.coroutines.flow.StateFlow stateHolder = forgetTradePwdViewModel.state;
        // Starts enabled and is cleared below if any required field fails.
        boolean submitEnabled = true;
        boolean sendCodeEnabled = (!kotlin.text.StringsKt.isBlank(((ForgetTradePwdUiState) stateHolder.getValue()).email)) && Patterns.EMAIL_ADDRESS.matcher(((ForgetTradePwdUiState) stateHolder.getValue()).email).matches() && ((ForgetTradePwdUiState) stateHolder.getValue()).tickTime == 0;
        boolean isBlank = kotlin.text.StringsKt.isBlank(((ForgetTradePwdUiState) stateHolder.getValue()).email);
        boolean isBlank2 = kotlin.text.StringsKt.isBlank(((ForgetTradePwdUiState) stateHolder.getValue()).password);
        boolean isBlank3 = kotlin.text.StringsKt.isBlank(((ForgetTradePwdUiState) stateHolder.getValue()).passwordConfirm);
        boolean isBlank4 = kotlin.text.StringsKt.isBlank(((ForgetTradePwdUiState) stateHolder.getValue()).verifyCode);
        // The code must be exactly 6 characters, so "12345" or "1234567" disables submit even when
        // every field is filled.
        boolean codeLengthWrong = ((ForgetTradePwdUiState) stateHolder.getValue()).verifyCode.length() != 6;
        if (isBlank || isBlank2 || isBlank3 || isBlank4 || codeLengthWrong) {
            submitEnabled = false;
        }

        while (true) {
            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow2 = forgetTradePwdViewModel.uiState;
            Object value2 = mutableStateFlow2.getValue();
            ForgetTradePwdUiState currentState = (ForgetTradePwdUiState) value2;
            // Rebuilds from the state read in this attempt, so fields changed by others are kept,
            // and sets only the two computed flags through copy$default.
            if (mutableStateFlow2.compareAndSet(value2, ForgetTradePwdUiState.copy$default(currentState, false, null, null, null, null, submitEnabled, 0L, sendCodeEnabled, false, false, null, 1887))) {
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
