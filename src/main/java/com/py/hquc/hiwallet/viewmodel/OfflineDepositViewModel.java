package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.BankCardModel;
import com.py.hquc.hiwallet.model.ErrorModel;

import app.api.AccountRepository;
import app.state.OfflineDepositUiState;

import i9.h1_2;
import i9.o0_2;
import i9.p0_2;
import i9.t0_2;
import i9.u0_2;

import l8.y_2;

/**
 * 线下充值ViewModel
 */

public final class OfflineDepositViewModel extends ViewModel {
    public final h1_2 state = u0_2.b(new OfflineDepositUiState(false, y_2.a_3, new BankCardModel(null, null, null, 0, null, false, false,
            null, 0, false, 1023, null), new ErrorModel(false, 0, null, 0, 15, null)));
    public final p0_2 stateFlow = new p0_2(state);

    public final t0_2 events = u0_2.a(0, 0, null, 7);
    public final o0_2 eventFlow = new o0_2(events);

    public final AccountRepository eventSignal = new AccountRepository();
}
