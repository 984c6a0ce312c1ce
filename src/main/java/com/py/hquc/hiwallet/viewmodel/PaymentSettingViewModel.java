/*
 * Holds the payment settings state, a default error and an empty list, in a MutableStateFlow
 * exposed read-only through stateFlow. An AccountRepository is created for each instance. There
 * are no methods, so changes go through the public state field.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;

import app.api.AccountRepository;
import app.state.PaymentSettingUiState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;

/**
 * 支付设置ViewModel
 */

public final class PaymentSettingViewModel extends ViewModel {
    public final MutableStateFlow<PaymentSettingUiState> state = StateFlowKt.MutableStateFlow(new PaymentSettingUiState(new ErrorModel(), CollectionsKt.emptyList()));
    public final StateFlow<PaymentSettingUiState> stateFlow = FlowKt.asStateFlow(state);

    public final AccountRepository eventSignal = new AccountRepository();
}
