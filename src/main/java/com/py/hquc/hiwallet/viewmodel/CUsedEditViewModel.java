/*
 * Holds the edit screen's CUsedEditUiState, starting from a default ErrorModel, an empty
 * CUsedAccountModel and two false flags. updateState replaces the whole state and derives nothing.
 * events is a shared flow with no replay and no buffer, so emit suspends until collectors receive
 * a value, and only collectors active at that moment see it.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.CUsedAccountModel;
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

import app.state.CUsedEditUiState;

public final class CUsedEditViewModel extends ViewModel {

    public final MutableStateFlow<CUsedEditUiState> mutableState = StateFlowKt.MutableStateFlow(new CUsedEditUiState(
            new ErrorModel(),
            new CUsedAccountModel(),
            false,false));
    public final StateFlow<CUsedEditUiState> state = FlowKt.asStateFlow(mutableState);

    public final MutableSharedFlow mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final Flow events = FlowKt.asSharedFlow(mutableEvents);

    public final WalletApi messageEvent = new WalletApi();

    /**
     * The retry loop only makes the swap atomic. The previous value is discarded, so newState has
     * to carry every field the screen needs.
     */
    public final void updateState(CUsedEditUiState newState) {
        CUsedEditUiState oldValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet((CUsedEditUiState) oldValue, newState));
    }

}
