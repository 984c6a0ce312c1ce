package com.py.hquc.hiwallet.viewmodel;

import android.util.Patterns;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.request.EditPhoneRequest;

import util.StringUtils;

import app.viewmodel.tasks.CodeCountdownTimer;

import flow.FlowFactory;
import kotlinx.coroutines.flow.MutableStateFlow;
import flow.StateHolder;

import app.api.AccountRepository;

import app.state.EditPhoneUiState;

public final class EditPhoneViewModel extends ViewModel {

    public final MutableStateFlow mutableState = FlowFactory.createStateFlow(new EditPhoneUiState(
            false, new EditPhoneRequest(null, null, 0, 7, null),
            false, false,
            0L, false, false,
            new ErrorModel(false, 0, null, 0, 15, null)));
    public final StateHolder state = new StateHolder(mutableState);

    public final AccountRepository messageEvent = new AccountRepository();
    public final CodeCountdownTimer countdownTimer = new CodeCountdownTimer(this, 1);

    public final void updateState(EditPhoneUiState newState) {
        Object oldValue, setValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet(oldValue, newState));

        boolean canFetchCode = !StringUtils.isEmpty(((EditPhoneUiState) state.flow.getValue()).request.getPhone()) &&
                Patterns.PHONE.matcher(((EditPhoneUiState) state.flow.getValue()).request.getPhone()).matches() &&
                ((EditPhoneUiState) state.flow.getValue()).tickTime == 0L;

        boolean canSubmit = !StringUtils.isEmpty(((EditPhoneUiState) state.flow.getValue()).request.getPhone()) &&
                Patterns.PHONE.matcher(((EditPhoneUiState) state.flow.getValue()).request.getPhone()).matches() &&
                !StringUtils.isEmpty(((EditPhoneUiState) state.flow.getValue()).request.getAuthCode()) &&
                ((EditPhoneUiState) state.flow.getValue()).request.getAuthCode().length() == 6;

        do {
            setValue = mutableState.getValue();
        } while (!mutableState.compareAndSet(setValue, EditPhoneUiState.copy$default(((EditPhoneUiState) setValue),
                null, canSubmit, canFetchCode,
                0L, false, false, null, 243)));
    }

}
