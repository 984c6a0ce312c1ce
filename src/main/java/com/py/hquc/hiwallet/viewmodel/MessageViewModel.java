/*
 * A view model with no fields and no methods; its constructor only builds a default MessageUiState
 * flow.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import app.state.MessageUiState;

import kotlinx.coroutines.flow.StateFlowKt;

/**
 *消息列表ViewModel
 */

public final class MessageViewModel extends ViewModel {
    public MessageViewModel() {
        // 状态流只创建，未保留引用
        StateFlowKt.MutableStateFlow(new MessageUiState());
    }
}
