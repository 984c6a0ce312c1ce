package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import app.api.AppApiCalls;

import i9.o0_2;
import i9.t0_2;
import i9.u0_2;

/**
 *主页框架
 */

public final class RootViewModel extends ViewModel {

    public final t0_2 events = u0_2.a(0, 0, null, 7);
    public final o0_2 eventFlow = new o0_2(events);
    public final AppApiCalls eventSignal = new AppApiCalls();
    public boolean firstLaunch = true;
}
