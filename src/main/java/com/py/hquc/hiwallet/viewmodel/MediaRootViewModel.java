package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.request.MediaRootRequest;

import app.api.ChatApi;
import app.state.MediaRootUiState;

import i9.h1_2;
import i9.p0_2;
import i9.u0_2;

import l8.y_2;

/**
 * 媒体ViewModel
 */

public final class MediaRootViewModel extends ViewModel {
    public final h1_2 state = u0_2.b(new MediaRootUiState(new MediaRootRequest(0, 0, 0, 0, 15, null), y_2.a_3, false, 0, 0, false));
    public final p0_2 stateFlow = new p0_2(state);

    public final ChatApi requestChannel;

    public MediaRootViewModel() {
        // 事件流只创建，未保留引用
        u0_2.a(0, 0, null, 7);
        requestChannel = new ChatApi();
    }
}
