package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;

import app.api.AccountRepository;
import app.state.LoginUiState;

import d9.m;

import i9.h1_2;
import i9.o0_2;
import i9.p0_2;
import i9.t0_2;
import i9.u0_2;

/**
 * 登录ViewModel
 */

public final class LoginViewModel extends ViewModel {
    public final AccountRepository eventSignal = new AccountRepository();

    public final h1_2 state = u0_2.b(
            new LoginUiState(false, 6, "", "", false, false,
                    "", true, 0, false, false,
                    new ErrorModel(false, 0, null, 0, 15, null)));
    public final p0_2 stateFlow = new p0_2(state);

    //--- 事件通道通知给外层 ---
    public final t0_2 events = u0_2.a(0, 0, null, 7);
    public final o0_2 eventFlow = new o0_2(events);

    public final void updateState(LoginUiState newState) {
        h1_2 $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.i(expect$iv, newState));
        boolean isEnable = !m.F(((LoginUiState) this.stateFlow.a.getValue()).email) && !m.F(((LoginUiState) this.stateFlow.a.getValue()).password);
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.i(expect$iv, LoginUiState.copy$default((LoginUiState) expect$iv, false, null, null, false, isEnable, false, null, 3583)));
    }

    public final void setLoading(boolean loading) {
        h1_2 $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.i(expect$iv, LoginUiState.copy$default((LoginUiState) expect$iv, loading, null, null, false, false,
                false, null, 4094)));
    }
}
