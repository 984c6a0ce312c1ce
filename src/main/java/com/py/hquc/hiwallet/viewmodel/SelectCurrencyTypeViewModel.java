/*
 * Holds the currency selection state, a default error, two empty strings and an empty list, in a
 * MutableStateFlow exposed read-only through stateFlow. An AppApiCalls instance is kept in
 * eventSignal. There are no methods, so changes go through the public state field.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;

import app.api.AppApiCalls;
import app.state.SelectCurrencyTypeUiState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;

/**
 * 选择卖出买入币种ViewModel
 */

public final class SelectCurrencyTypeViewModel extends ViewModel {
    public final MutableStateFlow<SelectCurrencyTypeUiState> state = StateFlowKt.MutableStateFlow(new SelectCurrencyTypeUiState(new ErrorModel(), "", "", CollectionsKt.emptyList()));
    public final StateFlow<SelectCurrencyTypeUiState> stateFlow = FlowKt.asStateFlow(state);

    public final AppApiCalls eventSignal = new AppApiCalls();
}
