/*
 * Holds the state for a single transaction record, a default error and a default RecordModel, in a
 * MutableStateFlow. One-off events go on a shared flow with no replay or buffer. Nothing in this
 * class writes the state; readers use stateFlow or getStateFlow.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.RecordModel;

import app.state.RecordDetailUiState;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * 交易记录详情ViewModel
 */

public final class RecordDetailViewModel extends ViewModel {
    public final MutableStateFlow<RecordDetailUiState> state = StateFlowKt.MutableStateFlow(new RecordDetailUiState(new ErrorModel(), new RecordModel()));
    public final StateFlow<RecordDetailUiState> stateFlow = FlowKt.asStateFlow(state);

    //--- 事件通道通知给外层 ---
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow eventFlow = FlowKt.asSharedFlow(events);

    /**
     * Returns the same read-only view held in the public field, so both accessors read from one
     * source.
     */
    public final StateFlow<RecordDetailUiState> getStateFlow() {
        return stateFlow;
    }
}
