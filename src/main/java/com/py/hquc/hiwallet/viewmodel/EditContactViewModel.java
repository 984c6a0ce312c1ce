/*
 * Holds the edit-contact screen's state. It starts from a default ErrorModel, an empty
 * OtherUserInfoModel, an int at 0, one true flag followed by three false ones, and an empty
 * ChatRecentModel. updateState replaces that state atomically and derives nothing from it. The
 * four api-typed fields are created with the view model and live as long as it does; none of the
 * methods here call them.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ChatRecentModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.OtherUserInfoModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import app.api.AccountRepository;
import app.api.BlockadeApi;
import app.api.ChatRepository;
import app.api.WalletApi;

import app.state.EditContactUiState;

public final class EditContactViewModel extends ViewModel {

    public final MutableStateFlow<EditContactUiState> mutableState = StateFlowKt.MutableStateFlow(new EditContactUiState(
            new ErrorModel(),
            new OtherUserInfoModel(),
            0,
            true, false, false, false, new ChatRecentModel()));
    public final StateFlow<EditContactUiState> state = FlowKt.asStateFlow(mutableState);

    /**
     * No replay and no buffer: emit suspends until current collectors receive an event, and a
     * collector that starts later never sees it.
     */
    public final MutableSharedFlow mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final Flow events = FlowKt.asSharedFlow(mutableEvents);

    public final WalletApi dialogEvent = new WalletApi();
    public final ChatRepository loadingEvent = new ChatRepository();
    public final AccountRepository messageEvent = new AccountRepository();
    public final BlockadeApi blockadeApi = new BlockadeApi();

    /**
     * Nothing is merged: the loop discards the current value, so newState must already hold every
     * field.
     */
    public final void updateState(EditContactUiState newState) {
        Object oldValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet((EditContactUiState) oldValue, newState));
    }

}
