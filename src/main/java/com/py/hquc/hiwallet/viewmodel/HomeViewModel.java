/*
 * Holds the home screen state in a MutableStateFlow, exposed read-only through stateFlow and
 * getStateFlow, next to an AccountRepository and a VideoListApi created with each instance. No
 * method here changes the state, so any update goes through the public state field.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import app.api.AccountRepository;
import app.api.VideoListApi;
import app.state.HomeUiState;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.collections.CollectionsKt;

/**
 *首页ViewModel
 */
public final class HomeViewModel extends ViewModel {
    public final AccountRepository refreshSignal = new AccountRepository();

    public final VideoListApi eventChannel = new VideoListApi();

    /**
     * The initial state has both lists empty, the text field empty and every flag false.
     */
    public final MutableStateFlow<HomeUiState> state = StateFlowKt.MutableStateFlow(new HomeUiState(false, CollectionsKt.emptyList(), false, CollectionsKt.emptyList(), "", false));
    public final StateFlow<HomeUiState> stateFlow = FlowKt.asStateFlow(state);

    public HomeViewModel() {
        // 事件流只创建，未保留引用
        SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    public final StateFlow<HomeUiState> getStateFlow() {
        return stateFlow;
    }
}
