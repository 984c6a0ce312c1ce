package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;

import util.StringUtils;

import app.support.PasswordPatterns;

import flow.FlowFactory;
import kotlinx.coroutines.flow.MutableStateFlow;
import flow.StateHolder;

import app.api.AccountRepository;

import kotlin.jvm.internal.Intrinsics;

import app.state.EditTradePwdUiState;

public final class EditTradePwdViewModel extends ViewModel {

    public final MutableStateFlow mutableState = FlowFactory.createStateFlow(new EditTradePwdUiState(
            false, "", "", "",
            false, false, new ErrorModel(false, 0, null, 0, 15, null)));
    public final StateHolder state = new StateHolder(mutableState);

    public final AccountRepository messageEvent = new AccountRepository();

    public final void updateState(EditTradePwdUiState newState) {
        Object oldValue, setValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet(oldValue, newState));

        boolean canSubmit = !StringUtils.isEmpty(((EditTradePwdUiState) state.flow.getValue()).originalPwd) &&
                !StringUtils.isEmpty(((EditTradePwdUiState) state.flow.getValue()).newPwd) &&
                !StringUtils.isEmpty(((EditTradePwdUiState) state.flow.getValue()).newPwdConfirm) &&
                (PasswordPatterns.isBasicPassword(((EditTradePwdUiState) state.flow.getValue()).originalPwd) &&
                        PasswordPatterns.isBasicPassword(((EditTradePwdUiState) state.flow.getValue()).newPwd) &&
                        Intrinsics.areEqual(((EditTradePwdUiState) state.flow.getValue()).newPwdConfirm, ((EditTradePwdUiState) state.flow.getValue()).newPwd));

        do {
            setValue = mutableState.getValue();
        } while (!mutableState.compareAndSet(setValue,
                EditTradePwdUiState.copy$default(((EditTradePwdUiState) setValue),
                        false, null, null, null,
                        canSubmit, false, null,
                        111)));
    }

}
