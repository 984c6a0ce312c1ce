/*
 * Keeps the login form state in a MutableStateFlow, read through stateFlow, and sends one-off
 * events through a shared flow with no replay or buffer. updateState stores the caller's state and
 * then recomputes the submit flag from email and password. setLoading passes only the loading
 * value into a copy of whatever state is current, so it does not rebuild the whole form.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;

import app.api.AccountRepository;
import app.state.LoginUiState;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * 登录ViewModel
 */

public final class LoginViewModel extends ViewModel {
    public final AccountRepository eventSignal = new AccountRepository();

    /**
     * Starts with empty email and password text, so the flag that updateState derives stays false
     * until both fields are filled.
     */
    public final MutableStateFlow<LoginUiState> state = StateFlowKt.MutableStateFlow(
            new LoginUiState(false, 6, "", "", false, false,
                    "", true, 0, false, false,
                    new ErrorModel()));
    public final StateFlow<LoginUiState> stateFlow = FlowKt.asStateFlow(state);

    //--- 事件通道通知给外层 ---
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow eventFlow = FlowKt.asSharedFlow(events);

    /**
     * Each loop retries compareAndSet until no other writer has changed the value between the read
     * and the write. The second loop re-reads the current value, so a write that lands between the
     * two loops is kept and only receives the new flag.
     */
    public final void updateState(LoginUiState newState) {
        MutableStateFlow $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.compareAndSet(expect$iv, newState));
        boolean isEnable = !StringsKt.isBlank(((LoginUiState) this.stateFlow.getValue()).email) && !StringsKt.isBlank(((LoginUiState) this.stateFlow.getValue()).password);
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.compareAndSet(expect$iv, LoginUiState.copy((LoginUiState) expect$iv, false, null, null, false, isEnable, false, null, 3583)));
    }

    /**
     * Retrying compareAndSet keeps a concurrent updateState from being lost, because the copy is
     * built from the value current at that attempt and not from an earlier snapshot.
     */
    public final void setLoading(boolean loading) {
        MutableStateFlow $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.compareAndSet(expect$iv, LoginUiState.copy((LoginUiState) expect$iv, loading, null, null, false, false,
                false, null, 4094)));
    }
}
