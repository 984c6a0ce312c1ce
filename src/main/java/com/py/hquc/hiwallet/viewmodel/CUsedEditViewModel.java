package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.CUsedAccountModel;
import com.py.hquc.hiwallet.model.ErrorModel;

import kotlinx.coroutines.flow.Flow;
import flow.FlowFactory;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import flow.StateHolder;

import app.api.WalletApi;

import app.state.CUsedEditUiState;

public final class CUsedEditViewModel extends ViewModel {

    public final MutableStateFlow mutableState = FlowFactory.createStateFlow(new CUsedEditUiState(
            new ErrorModel(false, 0, null, 0, 15, null),
            new CUsedAccountModel(0,0,0,null,null,0,63,null),
            false,false));
    public final StateHolder state = new StateHolder(mutableState);

    public final MutableSharedFlow mutableEvents = FlowFactory.createEventFlow(0, 0, null, 7);
    public final Flow events = new Flow(mutableEvents);

    public final WalletApi messageEvent = new WalletApi();

    public final void updateState(CUsedEditUiState newState) {
        Object oldValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet(oldValue, newState));
    }

}
