/*
 * Drives a phone check with a verification code. The state lives in a MutableStateFlow, events go
 * through a shared flow, and a CodeCountdownTimer is bound to this view model. updateState stores
 * the caller's state, then works out from the phone, the auth code and tickTime whether a code may
 * be sent and whether confirm is allowed. It writes both flags back in a second compare-and-set
 * step.
 */
package com.py.hquc.hiwallet.viewmodel;

import android.util.Patterns;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.request.EditPhoneRequest;

import app.api.AccountRepository;
import app.state.OriginalPhoneUiState;
import app.viewmodel.tasks.CodeCountdownTimer;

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
 * 验证原始号码ViewModel
 */

public final class OriginalPhoneViewModel extends ViewModel {
    public final MutableStateFlow<OriginalPhoneUiState> state = StateFlowKt.MutableStateFlow(new OriginalPhoneUiState(false, new ErrorModel(), new EditPhoneRequest(), true, 0, false, false));
    public final StateFlow<OriginalPhoneUiState> stateFlow = FlowKt.asStateFlow(state);
    /**
     * This is the same object as state, not a copy, so a write through either name changes the one
     * flow.
     */
    public final MutableStateFlow<OriginalPhoneUiState> uiState = state;

    //--- 事件通道通知给外层 ---
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow eventFlow = FlowKt.asSharedFlow(events);

    public final AccountRepository eventSignal = new AccountRepository();

    /**
     * Receives this view model at construction; Java runs field initialisers in order, so state
     * and events above already exist when the timer is built.
     */
    public final CodeCountdownTimer countdownTimer = new CodeCountdownTimer(this, 4);

    public final void updateState(OriginalPhoneUiState newState) {
        MutableStateFlow $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.compareAndSet((OriginalPhoneUiState) expect$iv, newState));
        // Sending needs a non-blank phone that wholly matches Patterns.PHONE, and tickTime must be
        // 0. While a countdown holds tickTime at 30, for example, the flag stays false.
        boolean isSendEnable = false;
        if (!StringsKt.isBlank(((OriginalPhoneUiState) this.stateFlow.getValue()).request.getPhone()) && Patterns.PHONE.matcher(((OriginalPhoneUiState) this.stateFlow.getValue()).request.getPhone()).matches() && ((OriginalPhoneUiState) this.stateFlow.getValue()).tickTime == 0) {
            isSendEnable = true;
        }
        boolean isConfirmEnable = !StringsKt.isBlank(((OriginalPhoneUiState) this.stateFlow.getValue()).request.getPhone());
        // Confirm also needs a non-blank auth code of exactly six characters: "12345" fails, and
        // "123456" passes if the phone is valid. Confirm does not look at tickTime.
        isConfirmEnable = isConfirmEnable && Patterns.PHONE.matcher(((OriginalPhoneUiState) this.stateFlow.getValue()).request.getPhone()).matches() && !StringsKt.isBlank(((OriginalPhoneUiState) this.stateFlow.getValue()).request.getAuthCode()) && ((OriginalPhoneUiState) this.stateFlow.getValue()).request.getAuthCode().length() == 6;

        // Both flags come from the value read after the first loop. They are passed, with the
        // value current at this point, into copy.
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.compareAndSet((OriginalPhoneUiState) expect$iv, OriginalPhoneUiState.copy((OriginalPhoneUiState) expect$iv, null, null, isSendEnable, 0,
                false, isConfirmEnable, 55)));
    }
}
