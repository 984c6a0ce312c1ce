package com.py.hquc.hiwallet.viewmodel;

import android.util.Patterns;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.request.EditPhoneRequest;

import app.api.AccountRepository;
import app.state.OriginalPhoneUiState;
import app.viewmodel.tasks.CodeCountdownTimer;

import d9.m;

import i9.h1_2;
import i9.o0_2;
import i9.p0_2;
import i9.t0_2;
import i9.u0_2;

/**
 * 验证原始号码ViewModel
 */

public final class OriginalPhoneViewModel extends ViewModel {
    public final h1_2 state = u0_2.b(new OriginalPhoneUiState(false, new ErrorModel(false, 0, null, 0, 15, null), new EditPhoneRequest(null, null,
            0, 7, null), true, 0, false, false));
    public final p0_2 stateFlow = new p0_2(state);

    //--- 事件通道通知给外层 ---
    public final t0_2 events = u0_2.a(0, 0, null, 7);
    public final o0_2 eventFlow = new o0_2(events);

    public final AccountRepository eventSignal = new AccountRepository();

    public final CodeCountdownTimer countdownTimer = new CodeCountdownTimer(this, 4);

    public final void updateState(OriginalPhoneUiState newState) {
        h1_2 $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.i(expect$iv, newState));
        boolean isSendEnable = false;
        if (!m.F(((OriginalPhoneUiState) this.stateFlow.a.getValue()).request.getPhone()) && Patterns.PHONE.matcher(((OriginalPhoneUiState) this.stateFlow.a.getValue()).request.getPhone()).matches() && ((OriginalPhoneUiState) this.stateFlow.a.getValue()).tickTime == 0) {
            isSendEnable = true;
        }
        boolean isConfirmEnable = !m.F(((OriginalPhoneUiState) this.stateFlow.a.getValue()).request.getPhone());
        isConfirmEnable = isConfirmEnable && Patterns.PHONE.matcher(((OriginalPhoneUiState) this.stateFlow.a.getValue()).request.getPhone()).matches() && !m.F(((OriginalPhoneUiState) this.stateFlow.a.getValue()).request.getAuthCode()) && ((OriginalPhoneUiState) this.stateFlow.a.getValue()).request.getAuthCode().length() == 6;

        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.i(expect$iv, OriginalPhoneUiState.copy$default((OriginalPhoneUiState) expect$iv, null, null, isSendEnable, 0,
                false, isConfirmEnable, 55)));
    }
}
