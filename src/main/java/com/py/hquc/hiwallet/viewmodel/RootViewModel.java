/*
 * Holds the app frame's shared pieces: an event flow with no replay or buffer, an AppApiCalls
 * instance and a firstLaunch flag.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import app.api.AppApiCalls;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 *主页框架
 */

public final class RootViewModel extends ViewModel {

    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow eventFlow = FlowKt.asSharedFlow(events);
    public final AppApiCalls eventSignal = new AppApiCalls();
    /**
     * Starts true. It is a plain, non-volatile public field, and nothing in this class clears it.
     */
    public boolean firstLaunch = true;
}
