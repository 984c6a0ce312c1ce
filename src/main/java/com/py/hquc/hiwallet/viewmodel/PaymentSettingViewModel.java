package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;

import app.api.AccountRepository;
import app.state.PaymentSettingUiState;

import i9.h1_2;
import i9.p0_2;
import i9.u0_2;

import l8.y_2;

/**
 * 支付设置ViewModel
 */

public final class PaymentSettingViewModel extends ViewModel {
    public final h1_2 state = u0_2.b(new PaymentSettingUiState(new ErrorModel(false, 0, null, 0, 15, null), y_2.a_3));
    public final p0_2 stateFlow = new p0_2(state);

    public final AccountRepository eventSignal = new AccountRepository();
}
