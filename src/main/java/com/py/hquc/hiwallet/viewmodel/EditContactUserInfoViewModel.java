/*
 * Holds the contact-info edit form, a false flag, an empty EditContactUserInfoModel and a default
 * ErrorModel, in mutableState, exposed read-only as state. updateState swaps in the caller's state
 * atomically and derives nothing. events is a shared flow with no replay and no buffer, so an
 * event reaches only collectors active when it is emitted.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.EditContactUserInfoModel;
import com.py.hquc.hiwallet.model.ErrorModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import app.api.WalletApi;

import app.state.EditContactUserInfoUiState;

public final class EditContactUserInfoViewModel extends ViewModel {

    public final MutableStateFlow<EditContactUserInfoUiState> mutableState = StateFlowKt.MutableStateFlow(new EditContactUserInfoUiState(false,
            new EditContactUserInfoModel(),
            new ErrorModel()));
    public final StateFlow<EditContactUserInfoUiState> state = FlowKt.asStateFlow(mutableState);

    public final MutableSharedFlow mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final Flow events = FlowKt.asSharedFlow(mutableEvents);

    public final WalletApi messageEvent = new WalletApi();

    /**
     * The compare-and-set loop retries only if another writer got in between. The old value is
     * dropped, so newState must be built from the current state or its other fields are lost.
     */
    public final void updateState(EditContactUserInfoUiState newState) {
        Object oldValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet((EditContactUserInfoUiState) oldValue, newState));
    }
}
