/*
 * Keeps the add-account form in a StateFlow and works out its submit flag after each update.
 * updateState stores the caller's CUsedAddUiState, then writes canSubmit according to whether the
 * model's trade member account has text.
 */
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

    /**
     * The form starts with the first boolean true and the submit flag false.
     */
    public final MutableStateFlow<CUsedAddUiState> mutableState = StateFlowKt.MutableStateFlow(new CUsedAddUiState(
            new ErrorModel(),
            new CUsedAccountModel(),
            true, false, false,
            false));
    public final StateFlow<CUsedAddUiState> state = FlowKt.asStateFlow(mutableState);

    public final WalletApi messageEvent = new WalletApi();

    public final void updateState(CUsedAddUiState newState) {
        CUsedAddUiState oldValue, setValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet((CUsedAddUiState) oldValue, newState));

        // Only the account text decides the flag; an empty account gives false whatever the other
        // fields hold.
        boolean canSubmit = !StringUtils.isEmpty(((CUsedAddUiState) state.getValue()).model.getTradeMemberAccount());
        // The copy is rebuilt from the current value on each retry, so a concurrent write between
        // the two loops is not lost.
        do {
            setValue = mutableState.getValue();
        } while (!mutableState.compareAndSet(setValue, CUsedAddUiState.copy(setValue, null, null,
                false, false, canSubmit, false, 47)));
    }

}
