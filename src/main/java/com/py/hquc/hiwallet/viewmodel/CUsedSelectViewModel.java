package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;

import collections.EmptyList;

import flow.FlowFactory;
import kotlinx.coroutines.flow.MutableStateFlow;
import flow.StateHolder;

import app.api.WalletApi;

import app.state.CUsedSelectUiState;

public final class CUsedSelectViewModel extends ViewModel {

    public final MutableStateFlow mutableState = FlowFactory.createStateFlow(new CUsedSelectUiState(
            new ErrorModel(false, 0, null, 0, 15, null),
            EmptyList.INSTANCE,
            EmptyList.INSTANCE,0));
    public final StateHolder state = new StateHolder(mutableState);

    public final WalletApi messageEvent = new WalletApi();

}
