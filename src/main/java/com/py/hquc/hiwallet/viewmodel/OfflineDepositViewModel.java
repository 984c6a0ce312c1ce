/*
 * Holds the offline deposit state in a MutableStateFlow, read through stateFlow. The state starts
 * with a false flag, an empty list, a default bank card and a default error. One-off events go out
 * on a shared flow with no replay or buffer, and an AccountRepository is created for each
 * instance. There are no methods, so writers use the public fields directly.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.BankCardModel;
import com.py.hquc.hiwallet.model.ErrorModel;

import app.api.AccountRepository;
import app.state.OfflineDepositUiState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.collections.CollectionsKt;

/**
 * 线下充值ViewModel
 */

public final class OfflineDepositViewModel extends ViewModel {
    public final MutableStateFlow<OfflineDepositUiState> state = StateFlowKt.MutableStateFlow(new OfflineDepositUiState(false, CollectionsKt.emptyList(), new BankCardModel(), new ErrorModel()));
    public final StateFlow<OfflineDepositUiState> stateFlow = FlowKt.asStateFlow(state);

    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * Emissions made while nothing is collecting are not kept, so a collector must subscribe
     * before events are sent.
     */
    public final SharedFlow eventFlow = FlowKt.asSharedFlow(events);

    public final AccountRepository eventSignal = new AccountRepository();
}
