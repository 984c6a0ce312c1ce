/*
 * A view model with no fields; its only code is a constructor that builds a flow of a default
 * SelectFinanceCurrencyUiState.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import app.state.SelectFinanceCurrencyUiState;

import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 选择理财币种ViewModel
 */

public final class SelectFinanceCurrencyViewModel extends ViewModel {
    public SelectFinanceCurrencyViewModel() {
        // 状态流只创建，未保留引用
        StateFlowKt.MutableStateFlow(new SelectFinanceCurrencyUiState());
    }
}
