package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.CUsedAccountModel;
import com.py.hquc.hiwallet.model.ErrorModel;

import util.StringUtils;

import flow.FlowFactory;
import kotlinx.coroutines.flow.MutableStateFlow;
import flow.StateHolder;

import app.api.WalletApi;

import app.state.CUsedAddUiState;

public final class CUsedAddViewModel extends ViewModel {

    public final MutableStateFlow mutableState = FlowFactory.createStateFlow(new CUsedAddUiState(
            new ErrorModel(false, 0, null, 0, 15, null),
            new CUsedAccountModel(0,0,0,null,null,0,63,null),
            true, false, false,
            false));
    public final StateHolder state = new StateHolder(mutableState);

    public final WalletApi messageEvent = new WalletApi();

    public final void updateState(CUsedAddUiState newState) {
        Object oldValue, setValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet(oldValue, newState));

        boolean canSubmit = !StringUtils.isEmpty(((CUsedAddUiState) state.flow.getValue()).usedAccount.getTradeMemberAccount());
        do {
            setValue = mutableState.getValue();
        } while (!mutableState.compareAndSet(setValue, CUsedAddUiState.copy$default((CUsedAddUiState) setValue, null, null,
                false, false, canSubmit, false, 47)));
    }

}
