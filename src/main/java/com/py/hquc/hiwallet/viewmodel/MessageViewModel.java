package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import app.state.MessageUiState;

import i9.u0_2;

/**
 *消息列表ViewModel
 */

public final class MessageViewModel extends ViewModel {
    public MessageViewModel() {
        // 状态流只创建，未保留引用
        u0_2.b(new MessageUiState());
    }
}
