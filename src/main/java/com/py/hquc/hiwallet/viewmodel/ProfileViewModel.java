package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.UserInfoModel;

import app.api.AccountRepository;
import app.state.ProfileUiState;

import i9.h1_2;
import i9.o0_2;
import i9.p0_2;
import i9.t0_2;
import i9.u0_2;

/**
 * 我的ViewModel
 */

public final class ProfileViewModel extends ViewModel {

    public final h1_2 state = u0_2.b(new ProfileUiState(false, new ErrorModel(false, 0, null, 0,
            15, null), new UserInfoModel(0, null, 0, null, null, null, 0,
            null, 0, 0, 0, null, null, null, null,
            null, 0, 0, null, false, 1048575, null), false, false));
    public final p0_2 stateFlow = new p0_2(state);

    //--- 事件通道通知给外层 ---
    public final t0_2 events = u0_2.a(0, 0, null, 7);
    public final o0_2 eventFlow = new o0_2(events);

    public final void updateState(ProfileUiState newState) {
        h1_2 $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.i(expect$iv, newState));
    }

    public final AccountRepository eventSignal = new AccountRepository();

}
