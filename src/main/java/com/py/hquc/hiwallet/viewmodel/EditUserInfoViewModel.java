/*
 * Holds the edit-profile screen state in a MutableStateFlow, which callers read through the
 * read-only stateFlow, and sends one-off notifications through a shared event flow. Callers push a
 * whole new state through updateState. updateState then recomputes the confirm flag from the
 * nickname and writes it back, so the flag comes from the nickname and not from the caller.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.UserInfoModel;

import app.api.AccountRepository;
import app.api.VideoUploadApi;
import app.state.EditUserInfoUiState;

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
 * 修改用户信息ViewModel
 */
public final class EditUserInfoViewModel extends ViewModel {
    /**
     * Starts with a default UserInfoModel and both boolean fields false, so confirm stays off
     * until updateState sees a non-blank nickname.
     */
    public final MutableStateFlow<EditUserInfoUiState> state = StateFlowKt.MutableStateFlow(new EditUserInfoUiState(false, new UserInfoModel(), false, new ErrorModel()));
    public final StateFlow<EditUserInfoUiState> stateFlow = FlowKt.asStateFlow(state);

    //--- 事件通道通知给外层 ---
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * Read-only view of events. With no replay and no buffer, an emission reaches only collectors
     * that are already subscribed, and it suspends until they take it.
     */
    public final SharedFlow eventFlow = FlowKt.asSharedFlow(events);

    public final AccountRepository toastHandler = new AccountRepository();
    public final VideoUploadApi dialogSignal = new VideoUploadApi();

    /**
     * Runs two separate compare-and-set loops: the first stores newState as it is, and the second
     * overwrites it with a copy$default of the current value that carries the recomputed flag as
     * its third field. Between the loops, a collector can briefly see newState with the caller's
     * flag.
     */
    public final void updateState(EditUserInfoUiState newState) {
        MutableStateFlow $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.compareAndSet(expect$iv, newState));
        // The flag is read back from the stored value. Example: a nickname of "  " is blank, so
        // the flag is false; "Tom" gives true.
        boolean enableConfirm = !StringsKt.isBlank(((EditUserInfoUiState) this.stateFlow.getValue()).userInfo.getNickname());
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.compareAndSet(expect$iv, EditUserInfoUiState.copy$default((EditUserInfoUiState) expect$iv, false, null, enableConfirm, null, 11)));
    }
}
