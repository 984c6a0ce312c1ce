package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ChatRecentModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.OtherUserInfoModel;

import kotlinx.coroutines.flow.Flow;
import flow.FlowFactory;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import flow.StateHolder;

import app.api.AccountRepository;
import app.api.BlockadeApi;
import app.api.ChatRepository;
import app.api.WalletApi;

import app.state.EditContactUiState;

public final class EditContactViewModel extends ViewModel {

    public final MutableStateFlow mutableState = FlowFactory.createStateFlow(new EditContactUiState(
            new ErrorModel(false, 0, null, 0, 15, null),
            new OtherUserInfoModel(null, 0, null, null, 15, null),
            0,
            true, false, false, false, new ChatRecentModel(0, null, null, false, 0, false, 63, null)));
    public final StateHolder state = new StateHolder(mutableState);

    public final MutableSharedFlow mutableEvents = FlowFactory.createEventFlow(0, 0, null, 7);
    public final Flow events = new Flow(mutableEvents);

    public final WalletApi dialogEvent = new WalletApi();
    public final ChatRepository loadingEvent = new ChatRepository();
    public final AccountRepository messageEvent = new AccountRepository();
    public final BlockadeApi refreshEvent = new BlockadeApi();

    public final void updateState(EditContactUiState newState) {
        Object oldValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet(oldValue, newState));
    }

}
