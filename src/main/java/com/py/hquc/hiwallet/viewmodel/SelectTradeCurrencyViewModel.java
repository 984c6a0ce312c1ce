package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import app.state.SelectTradeCurrencyUiState;

import i9.u0_2;

/**
 *选择交易币种ViewModel
 */

public final class SelectTradeCurrencyViewModel extends ViewModel {
    public SelectTradeCurrencyViewModel() {
        // 状态流只创建，未保留引用
        u0_2.b(new SelectTradeCurrencyUiState());
    }
}
