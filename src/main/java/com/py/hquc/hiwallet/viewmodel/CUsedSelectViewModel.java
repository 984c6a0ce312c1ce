/*
 * Holds the select screen's state, a default ErrorModel, two empty lists and an int at 0, in
 * mutableState with state as its read-only view. Nothing here changes it.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import app.api.WalletApi;

import app.state.CUsedSelectUiState;

public final class CUsedSelectViewModel extends ViewModel {

    public final MutableStateFlow<CUsedSelectUiState> mutableState = StateFlowKt.MutableStateFlow(new CUsedSelectUiState(
            new ErrorModel(),
            CollectionsKt.emptyList(),
            CollectionsKt.emptyList(),0));
    public final StateFlow<CUsedSelectUiState> state = FlowKt.asStateFlow(mutableState);

    public final WalletApi messageEvent = new WalletApi();

}
