package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import app.api.AccountRepository;
import app.api.VideoListApi;
import app.state.HomeUiState;

import i9.f1_2;
import i9.h1_2;
import i9.p0_2;
import i9.u0_2;

import l8.y_2;

/**
 *首页ViewModel
 */
public final class HomeViewModel extends ViewModel {
    public final AccountRepository refreshSignal = new AccountRepository();

    public final VideoListApi eventChannel = new VideoListApi();

    public final h1_2 state = u0_2.b(new HomeUiState(false, y_2.a_3, false, y_2.a_3, "", false));
    public final p0_2 stateFlow = new p0_2(state);

    public HomeViewModel() {
        // 事件流只创建，未保留引用
        u0_2.a(0, 0, null, 7);
    }

    public final f1_2 getStateFlow() {
        return stateFlow;
    }
}
