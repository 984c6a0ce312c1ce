package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.RecordModel;

import app.state.RecordDetailUiState;

import i9.f1_2;
import i9.h1_2;
import i9.o0_2;
import i9.p0_2;
import i9.t0_2;
import i9.u0_2;

/**
 * 交易记录详情ViewModel
 */

public final class RecordDetailViewModel extends ViewModel {
    public final h1_2 state = u0_2.b(new RecordDetailUiState(new ErrorModel(false, 0, null, 0, 15, null), new RecordModel(0, 0, 0, null, 0,
            0, null, null, 0, 0, 0, null, null, 0, false,
            0, null, 131071, null)));
    public final p0_2 stateFlow = new p0_2(state);

    //--- 事件通道通知给外层 ---
    public final t0_2 events = u0_2.a(0, 0, null, 7);
    public final o0_2 eventFlow = new o0_2(events);

    public final f1_2 getStateFlow() {
        return stateFlow;
    }
}
