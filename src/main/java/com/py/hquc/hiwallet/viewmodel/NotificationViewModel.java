/*
 * Keeps the notification list state in a MutableStateFlow, exposed read-only through stateFlow,
 * next to an AccountRepository created for each instance. The state starts with a false flag, an
 * empty list and a default error. There are no methods, so any change goes through the public
 * state field.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;

import app.api.AccountRepository;
import app.state.NotificationUiState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;

/**
 * 通知列表ViewModel
 */

public final class NotificationViewModel extends ViewModel {
    public final MutableStateFlow<NotificationUiState> state = StateFlowKt.MutableStateFlow(new NotificationUiState(false, CollectionsKt.emptyList(), new ErrorModel()));
    public final StateFlow<NotificationUiState> stateFlow = FlowKt.asStateFlow(
            state);

    public final AccountRepository eventSignal = new AccountRepository();
}
