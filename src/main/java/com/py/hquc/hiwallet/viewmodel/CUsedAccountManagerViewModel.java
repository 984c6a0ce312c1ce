package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;

import flow.FlowFactory;
import kotlinx.coroutines.flow.MutableStateFlow;
import flow.StateHolder;

import app.api.AppApiCalls;
import app.api.WalletApi;

import collections.EmptyList;

import app.state.CUsedAccountManagerUiState;

public final class CUsedAccountManagerViewModel extends ViewModel {

    public final WalletApi messageEvent = new WalletApi();
    public final AppApiCalls progressEvent = new AppApiCalls();

    public final MutableStateFlow mutableState = FlowFactory.createStateFlow(new CUsedAccountManagerUiState(new ErrorModel(false, 0, null, 0, 15, null),
            EmptyList.INSTANCE, EmptyList.INSTANCE,0,0, EmptyList.INSTANCE));
    public final StateHolder state = new StateHolder(mutableState);

}
