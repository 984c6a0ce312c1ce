/*
 * Holds the account manager screen's state in mutableState, exposed read-only as state. It starts
 * from a default ErrorModel, three empty lists and two ints at 0. No method here updates it;
 * mutableState itself is public.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import app.api.AppApiCalls;
import app.api.WalletApi;

import kotlin.collections.CollectionsKt;

import app.state.CUsedAccountManagerUiState;

public final class CUsedAccountManagerViewModel extends ViewModel {

    public final WalletApi messageEvent = new WalletApi();
    public final AppApiCalls progressEvent = new AppApiCalls();

    /**
     * Every list starts empty rather than null.
     */
    public final MutableStateFlow<CUsedAccountManagerUiState> mutableState = StateFlowKt.MutableStateFlow(new CUsedAccountManagerUiState(new ErrorModel(),
            CollectionsKt.emptyList(), CollectionsKt.emptyList(),0,0, CollectionsKt.emptyList()));
    public final StateFlow<CUsedAccountManagerUiState> state = FlowKt.asStateFlow(mutableState);

}
