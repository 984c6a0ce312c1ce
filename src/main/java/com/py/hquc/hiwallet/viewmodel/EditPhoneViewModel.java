/*
 * Backs the change-phone form. updateState stores the caller's EditPhoneUiState, then works out
 * two flags from the request's phone, its auth code and tickTime. uiState is the same
 * MutableStateFlow as mutableState under another name, so state sees writes made through either.
 * countdownTimer receives this view model when it is constructed.
 */
package com.py.hquc.hiwallet.viewmodel;

import android.util.Patterns;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.request.EditPhoneRequest;

import util.StringUtils;

import app.viewmodel.tasks.CodeCountdownTimer;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import app.api.AccountRepository;

import app.state.EditPhoneUiState;

public final class EditPhoneViewModel extends ViewModel {

    public final MutableStateFlow<EditPhoneUiState> mutableState = StateFlowKt.MutableStateFlow(new EditPhoneUiState(
            false, new EditPhoneRequest(),
            false, false,
            0L, false, false,
            new ErrorModel()));
    public final StateFlow<EditPhoneUiState> state = FlowKt.asStateFlow(mutableState);
    public final MutableStateFlow<EditPhoneUiState> uiState = mutableState;

    public final AccountRepository messageEvent = new AccountRepository();
    public final CodeCountdownTimer countdownTimer = new CodeCountdownTimer(this, 1);

    public final void updateState(EditPhoneUiState newState) {
        Object oldValue, setValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet((EditPhoneUiState) oldValue, newState));

        // Fetching a code needs a phone that matches Android's Patterns.PHONE and a tickTime of
        // exactly 0. For example, a valid number while tickTime is 30 gives false for as long as
        // tickTime stays nonzero.
        boolean canFetchCode = !StringUtils.isEmpty(((EditPhoneUiState) state.getValue()).request.getPhone()) &&
                Patterns.PHONE.matcher(((EditPhoneUiState) state.getValue()).request.getPhone()).matches() &&
                ((EditPhoneUiState) state.getValue()).tickTime == 0L;

        // Submitting ignores tickTime but needs the same valid phone plus an auth code of exactly
        // six characters, so "12345" or "1234567" gives false.
        boolean canSubmit = !StringUtils.isEmpty(((EditPhoneUiState) state.getValue()).request.getPhone()) &&
                Patterns.PHONE.matcher(((EditPhoneUiState) state.getValue()).request.getPhone()).matches() &&
                !StringUtils.isEmpty(((EditPhoneUiState) state.getValue()).request.getAuthCode()) &&
                ((EditPhoneUiState) state.getValue()).request.getAuthCode().length() == 6;

        // Both flags are written onto the latest value on each retry, so a change made between the
        // two loops is kept.
        do {
            setValue = mutableState.getValue();
        } while (!mutableState.compareAndSet((EditPhoneUiState) setValue, EditPhoneUiState.copy$default(((EditPhoneUiState) setValue),
                null, canSubmit, canFetchCode,
                0L, false, false, null, 243)));
    }

}
