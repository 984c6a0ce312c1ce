/*
 * Backs the change-login-password form. updateState stores the caller's state, then works out
 * canSubmit from the three password fields. submit hands this view model to submitLoginPassword
 * and returns the Job it yields. dismissError replaces the error with a fresh ErrorModel. All
 * writes go through compare-and-set loops on mutableState, and state is its read-only view.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;

import util.StringUtils;

import app.support.PasswordPatterns;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import app.api.AccountRepository;

import kotlin.jvm.internal.Intrinsics;

import app.state.EditLoginPwdUiState;

public final class EditLoginPwdViewModel extends ViewModel {

    public final MutableStateFlow<EditLoginPwdUiState> mutableState = StateFlowKt.MutableStateFlow(new EditLoginPwdUiState(false,
            "", "", "", false, false,
            new ErrorModel()));
    public final StateFlow<EditLoginPwdUiState> state = FlowKt.asStateFlow(mutableState);

    public final AccountRepository messageEvent = new AccountRepository();

    public final void updateState(EditLoginPwdUiState newState) {
        Object oldValue, setValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet((EditLoginPwdUiState) oldValue, newState));

        // canSubmit needs all three fields filled, both the original and the new password to pass
        // PasswordPatterns.isStrongPassword, and the confirmation to equal the new password. For
        // example, a strong new password with a confirmation that differs by one character gives
        // false.
        boolean canSubmit = !StringUtils.isEmpty(((EditLoginPwdUiState) state.getValue()).originalPwd) &&
                !StringUtils.isEmpty(((EditLoginPwdUiState) state.getValue()).newPwd) &&
                !StringUtils.isEmpty(((EditLoginPwdUiState) state.getValue()).newPwdConfirm) &&
                (PasswordPatterns.isStrongPassword(((EditLoginPwdUiState) state.getValue()).originalPwd) &&
                        PasswordPatterns.isStrongPassword(((EditLoginPwdUiState) state.getValue()).newPwd) &&
                        Intrinsics.areEqual(((EditLoginPwdUiState) state.getValue()).newPwdConfirm, ((EditLoginPwdUiState) state.getValue()).newPwd));

        // canSubmit goes in as the fifth copy argument on the latest value, so a concurrent write
        // between the two loops is kept.
        do {
            setValue = mutableState.getValue();
        } while (!mutableState.compareAndSet((EditLoginPwdUiState) setValue,
                EditLoginPwdUiState.copy$default(((EditLoginPwdUiState) setValue), false,
                        null, null, null, canSubmit, false,
                        null, 111)));
    }

    /**
     * The returned Job lets the caller wait for the submission or cancel it; the work itself is
     * done in EditPasswordSubmitTaskKt.
     */
    public final kotlinx.coroutines.Job submit() {
        return app.viewmodel.tasks.EditPasswordSubmitTaskKt.submitLoginPassword(this);
    }

    /**
     * Builds the copy from the current value on each retry and passes a new ErrorModel and false
     * flags, so a concurrent change made while it runs is not overwritten by a stale value.
     */
    public final void dismissError() {
        EditLoginPwdUiState current;
        do {
            current = mutableState.getValue();
        } while (!mutableState.compareAndSet(current, EditLoginPwdUiState.copy$default(current, false,
                null, null, null, false, false, new ErrorModel(), 63)));
    }
}
