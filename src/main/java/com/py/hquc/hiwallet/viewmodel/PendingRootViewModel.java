/*
 * Holds the pending order list state in a MutableStateFlow, read through stateFlow, and keeps an
 * AppApiCalls instance in eventSignal. The state starts from two zero ints, a default currency, an
 * empty list, a false flag, default error and order models, and empty text. updateState is the
 * only writer in this class, and it replaces the value whole.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.CurrencyModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.OrderModel;

import app.api.AppApiCalls;
import app.state.PendingRootUiState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.collections.CollectionsKt;

/**
 * 待建订单ViewModel
 */

public final class PendingRootViewModel extends ViewModel {

    public final AppApiCalls eventSignal = new AppApiCalls();

    public final MutableStateFlow<PendingRootUiState> state = StateFlowKt.MutableStateFlow(new PendingRootUiState(0, 0, new CurrencyModel(), CollectionsKt.emptyList(), false, new ErrorModel(), new OrderModel(), ""));
    public final StateFlow<PendingRootUiState> stateFlow = FlowKt.asStateFlow(state);

    public PendingRootViewModel() {
        // 事件流只创建，未保留引用
        SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    /**
     * Uses a compare-and-set loop, not a plain assignment. The loop ends as soon as newState has
     * been stored over the value just read.
     */
    public final void updateState(PendingRootUiState newState) {
        MutableStateFlow $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.compareAndSet(expect$iv, newState));
    }
}
