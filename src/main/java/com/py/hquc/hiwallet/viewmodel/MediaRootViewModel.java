/*
 * Holds the media screen state in a MutableStateFlow, exposed read-only through stateFlow. The
 * state starts from a default MediaRootRequest, an empty list, two zero ints and false flags. The
 * constructor assigns requestChannel, a ChatApi instance, after the field initialisers have run.
 * Nothing here updates the state, so writers use the public state field.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.request.MediaRootRequest;

import app.api.ChatApi;
import app.state.MediaRootUiState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.collections.CollectionsKt;

/**
 * 媒体ViewModel
 */

public final class MediaRootViewModel extends ViewModel {
    public final MutableStateFlow<MediaRootUiState> state = StateFlowKt.MutableStateFlow(new MediaRootUiState(new MediaRootRequest(), CollectionsKt.emptyList(), false, 0, 0, false));
    public final StateFlow<MediaRootUiState> stateFlow = FlowKt.asStateFlow(state);

    public final ChatApi requestChannel;

    public MediaRootViewModel() {
        // 事件流只创建，未保留引用
        SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        requestChannel = new ChatApi();
    }
}
