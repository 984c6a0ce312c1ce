package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.navigation.r_2;

import com.py.hquc.hiwallet.model.BankCardModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.PaymentSettingModel;
import com.py.hquc.hiwallet.model.PermissionSettingModel;
import com.py.hquc.hiwallet.model.TradeOrderModel;

import app.api.AccountRepository;
import app.api.TradeApi2;
import app.state.SellCurrencyUiState;

import d9.m;

import i9.h1_2;
import i9.o0_2;
import i9.p0_2;
import i9.t0_2;
import i9.u0_2;

import l8.y_2;

/**
 * 出售币种ViewModel
 */

public final class SellCurrencyViewModel extends ViewModel {
    public final h1_2 state = u0_2.b(new SellCurrencyUiState(new ErrorModel(false, 0, null, 0, 15, null), false, new TradeOrderModel(0, 0,
            0, 0, 0, 0, 0, null, false, null,
            0, null, null, 0, null, null, null, 0, 0, 524287,
            null), "", "", "", y_2.a_3, false, new BankCardModel(null, null, null, 0, null, false, false, null,
            0, false, 1023, null), y_2.a_3, false, y_2.a_3, new PaymentSettingModel(null, null, 0, false, null, 31, null), new ErrorModel(false, 0, null, 0,
            15, null), new PermissionSettingModel(false, null, 3, null)));
    public final p0_2 stateFlow = new p0_2(state);

    //--- 事件通道通知给外层 ---
    public final t0_2 events = u0_2.a(0, 0, null, 7);
    public final o0_2 eventFlow = new o0_2(events);

    public final TradeApi2 orderSignal = new TradeApi2();

    public final AccountRepository eventSignal = new AccountRepository();

    public final r_2 navigator = new r_2();

    public final void updateState(SellCurrencyUiState newState) {
        h1_2 $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.i(expect$iv, newState));
        boolean expanded = ((SellCurrencyUiState) this.stateFlow.a.getValue()).model.isSplit() ? !m.F(((SellCurrencyUiState) this.stateFlow.a.getValue()).amountText) && ((SellCurrencyUiState) this.stateFlow.a.getValue()).selPayment.getPayType() != 0 : ((SellCurrencyUiState) this.stateFlow.a.getValue()).selPayment.getPayType() != 0;

        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.i(expect$iv, SellCurrencyUiState.copy$default((SellCurrencyUiState) expect$iv, null, false, null, null, null, null,
                null, expanded, null, null, null, null, 31743)));
    }
}
