/*
 * Keeps the profile screen state in a MutableStateFlow, read through stateFlow. The state starts
 * from a default user, a default error and three false flags. One-off events go on a shared flow,
 * and an AccountRepository is created for each instance. updateState swaps in the caller's state
 * whole, so a caller must build it from the current value to keep the other fields.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.UserInfoModel;

import app.api.AccountRepository;
import app.state.ProfileUiState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * 我的ViewModel
 */

public final class ProfileViewModel extends ViewModel {

    public final MutableStateFlow<ProfileUiState> state = StateFlowKt.MutableStateFlow(new ProfileUiState(false, new ErrorModel(), new UserInfoModel(), false, false));
    public final StateFlow<ProfileUiState> stateFlow = FlowKt.asStateFlow(state);

    //--- 事件通道通知给外层 ---
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow eventFlow = FlowKt.asSharedFlow(events);

    /**
     * The loop exits only after newState is stored. A value that another thread wrote in between
     * is overwritten, not merged.
     */
    public final void updateState(ProfileUiState newState) {
        MutableStateFlow $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.compareAndSet(expect$iv, newState));
    }

    public final AccountRepository eventSignal = new AccountRepository();

}
