/*
 * A view model with no fields; its only code is a constructor that builds a flow of a default
 * SelectTradeCurrencyUiState.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import app.state.SelectTradeCurrencyUiState;

import kotlinx.coroutines.flow.StateFlowKt;

/**
 *选择交易币种ViewModel
 */

public final class SelectTradeCurrencyViewModel extends ViewModel {
    public SelectTradeCurrencyViewModel() {
        // 状态流只创建，未保留引用
        StateFlowKt.MutableStateFlow(new SelectTradeCurrencyUiState());
    }
}
