/*
 * Holds the sell order form state in a MutableStateFlow, read through stateFlow. One-off events go
 * on a shared flow, and three helper instances are created for each view model. updateState first
 * stores the caller's state, then reads it back to decide one flag from the order's split setting,
 * the amount text and the selected payment type. It then rewrites the state with every other field
 * carried over unchanged.
 */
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

import kotlin.text.StringsKt;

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
 * 出售币种ViewModel
 */

public final class SellCurrencyViewModel extends ViewModel {
    /**
     * The fifteen constructor arguments are positional. updateState rebuilds the state in the same
     * order, so a new field must be added in both places.
     */
    public final MutableStateFlow<SellCurrencyUiState> state = StateFlowKt.MutableStateFlow(new SellCurrencyUiState(new ErrorModel(), false, new TradeOrderModel(), "", "", "", CollectionsKt.emptyList(), false, new BankCardModel(), CollectionsKt.emptyList(), false, CollectionsKt.emptyList(), new PaymentSettingModel(), new ErrorModel(), new PermissionSettingModel()));
    public final StateFlow<SellCurrencyUiState> stateFlow = FlowKt.asStateFlow(state);

    //--- 事件通道通知给外层 ---
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow eventFlow = FlowKt.asSharedFlow(events);

    public final TradeApi2 orderSignal = new TradeApi2();

    public final AccountRepository eventSignal = new AccountRepository();

    public final r_2 navigator = new r_2();

    public final void updateState(SellCurrencyUiState newState) {
        MutableStateFlow $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.compareAndSet(expect$iv, newState));
        // For a split order, the flag needs a non-blank amount and a payment type other than 0;
        // for an order that is not split, only the payment type matters. Example: split, amount ""
        // and payType 1 give false, while not split with payType 1 gives true.
        boolean expanded = ((SellCurrencyUiState) this.stateFlow.getValue()).model.isSplit() ? !StringsKt.isBlank(((SellCurrencyUiState) this.stateFlow.getValue()).amountText) && ((SellCurrencyUiState) this.stateFlow.getValue()).selPayment.getPayType() != 0 : ((SellCurrencyUiState) this.stateFlow.getValue()).selPayment.getPayType() != 0;

        // Builds a new state instead of calling copy. Each loop pass takes every field from the
        // value current in that pass and replaces only the eleventh argument with the flag.
        SellCurrencyUiState s;
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
            // s is re-read on every retry, so fields written by another thread between attempts
            // are carried into the rebuilt state.
            s = (SellCurrencyUiState) expect$iv;
        } while (!$this$update$iv.compareAndSet(expect$iv, new SellCurrencyUiState(s.error, s.isLoading, s.model, s.amountText, s.changeAmount, s.fiatMoney, s.quickList, s.isSelCardExpand, s.selectCard, s.receiveMethodList, expanded, s.paymentMethodList, s.selPayment, s.faceAlarm, s.showPermissionSetting)));
    }
}
