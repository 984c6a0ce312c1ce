package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.CurrencyModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.OrderModel;

import app.api.AppApiCalls;
import app.state.PendingRootUiState;

import i9.h1_2;
import i9.p0_2;
import i9.u0_2;

import l8.y_2;

/**
 * 待建订单ViewModel
 */

public final class PendingRootViewModel extends ViewModel {

    public final AppApiCalls eventSignal = new AppApiCalls();

    public final h1_2 state = u0_2.b(new PendingRootUiState(0, 0, new CurrencyModel(0, null, 0, false,
            0, 0, 63, null), y_2.a_3, false, new ErrorModel(false, 0, null, 0, 15, null), new OrderModel(0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, false, null, 0, 0, 0, null, 0, 0,
            0, null, 0, null, 0, 0, null, 33554431, null), ""));
    public final p0_2 stateFlow = new p0_2(state);

    public PendingRootViewModel() {
        // 事件流只创建，未保留引用
        u0_2.a(0, 0, null, 7);
    }

    public final void updateState(PendingRootUiState newState) {
        h1_2 $this$update$iv;
        Object expect$iv;
        do {
            $this$update$iv = this.state;
            expect$iv = $this$update$iv.getValue();
        } while (!$this$update$iv.i(expect$iv, newState));
    }
}
