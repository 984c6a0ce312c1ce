/*
 * Holds the detail state for one pending order in a MutableStateFlow, read through stateFlow. The
 * state starts with a false flag, a zero, a default PendingOrderModel and a default error. Events
 * go out on a shared flow, and a TradeApi2 instance is kept in router. updateState replaces the
 * state whole and derives nothing from it.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.PendingOrderModel;

import app.api.TradeApi2;
import app.state.PendingOrderDetailUiState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 *待建订单详情ViewModel
 */

public final class PendingOrderDetailViewModel extends ViewModel {

    public final MutableStateFlow<PendingOrderDetailUiState> state = StateFlowKt.MutableStateFlow(new PendingOrderDetailUiState(false, 0, new PendingOrderModel(), new ErrorModel()));
    public final StateFlow<PendingOrderDetailUiState> stateFlow = FlowKt.asStateFlow(state);

    //--- 事件通道通知给外层 ---
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow eventFlow = FlowKt.asSharedFlow(events);

    public final TradeApi2 router = new TradeApi2();

    /**
     * Retries compareAndSet until it succeeds. When the loop ends, the stored value is exactly
     * newState, whatever another writer stored just before; nothing is merged.
     */
    public final void updateState(PendingOrderDetailUiState newState) {
        MutableStateFlow $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.compareAndSet(expect$iv, newState));

    }
}
