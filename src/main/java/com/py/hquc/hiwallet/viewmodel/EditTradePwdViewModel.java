/*
 * Backs the change-trade-password form. updateState stores the caller's state, then works out
 * canSubmit. editTradePwd hands this view model to submitTradePassword and returns its Job.
 * clearData resets the flags and puts in a new ErrorModel. Every write goes through a
 * compare-and-set loop on mutableState, and state is its read-only view.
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

import app.state.EditTradePwdUiState;

public final class EditTradePwdViewModel extends ViewModel {

    public final MutableStateFlow<EditTradePwdUiState> mutableState = StateFlowKt.MutableStateFlow(new EditTradePwdUiState(
            false, "", "", "",
            false, false, new ErrorModel()));
    public final StateFlow<EditTradePwdUiState> state = FlowKt.asStateFlow(mutableState);

    public final AccountRepository messageEvent = new AccountRepository();

    public final void updateState(EditTradePwdUiState newState) {
        Object oldValue, setValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet((EditTradePwdUiState) oldValue, newState));

        // All three fields must be filled, the original and new passwords must pass
        // PasswordPatterns.isBasicPassword, and the confirmation must equal the new password
        // exactly. A confirmation that differs from the new password by a single character gives
        // false whatever the patterns say.
        boolean canSubmit = !StringUtils.isEmpty(((EditTradePwdUiState) state.getValue()).originalPwd) &&
                !StringUtils.isEmpty(((EditTradePwdUiState) state.getValue()).newPwd) &&
                !StringUtils.isEmpty(((EditTradePwdUiState) state.getValue()).newPwdConfirm) &&
                (PasswordPatterns.isBasicPassword(((EditTradePwdUiState) state.getValue()).originalPwd) &&
                        PasswordPatterns.isBasicPassword(((EditTradePwdUiState) state.getValue()).newPwd) &&
                        Intrinsics.areEqual(((EditTradePwdUiState) state.getValue()).newPwdConfirm, ((EditTradePwdUiState) state.getValue()).newPwd));

        // Copies the latest value on each retry, so a change made by another writer after the
        // first loop keeps its fields and only canSubmit is replaced.
        do {
            setValue = mutableState.getValue();
        } while (!mutableState.compareAndSet((EditTradePwdUiState) setValue,
                EditTradePwdUiState.copy(((EditTradePwdUiState) setValue),
                        false, null, null, null,
                        canSubmit, false, null,
                        111)));
    }

    /**
     * The returned Job lets the caller wait for the submission or cancel it; the request itself is
     * run by EditPasswordSubmitTaskKt.
     */
    public final kotlinx.coroutines.Job editTradePwd() {
        return app.viewmodel.tasks.EditPasswordSubmitTaskKt.submitTradePassword(this);
    }

    // Clears the result and error flags after a dialog is closed
    public final void clearData() {
        EditTradePwdUiState current;
        // Each retry re-reads the current value, so the reset is applied on top of any concurrent
        // change and the old error is replaced by a new ErrorModel.
        do {
            current = mutableState.getValue();
        } while (!mutableState.compareAndSet(current, EditTradePwdUiState.copy(current, false,
                null, null, null, false, false, new ErrorModel(), 31)));
    }
}
