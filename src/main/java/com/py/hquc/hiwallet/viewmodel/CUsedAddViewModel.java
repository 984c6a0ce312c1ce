package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.CUsedAccountModel;
import com.py.hquc.hiwallet.model.ErrorModel;

import util.StringUtils;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import app.api.WalletApi;

import app.state.CUsedAddUiState;

public final class CUsedAddViewModel extends ViewModel {

    public final MutableStateFlow<CUsedAddUiState> mutableState = StateFlowKt.MutableStateFlow(new CUsedAddUiState(
            new ErrorModel(false, 0, null, 0, 15, null),
            new CUsedAccountModel(0,0,0,null,null,0,63,null),
            true, false, false,
            false));
    public final StateFlow<CUsedAddUiState> state = FlowKt.asStateFlow(mutableState);

    public final WalletApi messageEvent = new WalletApi();

    public final void updateState(CUsedAddUiState newState) {
        Object oldValue, setValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet((CUsedAddUiState) oldValue, newState));

        boolean canSubmit = !StringUtils.isEmpty(((CUsedAddUiState) state.getValue()).usedAccount.getTradeMemberAccount());
        do {
            setValue = mutableState.getValue();
        } while (!mutableState.compareAndSet(setValue, CUsedAddUiState.copy$default((CUsedAddUiState) setValue, null, null,
                false, false, canSubmit, false, 47)));
    }

}
