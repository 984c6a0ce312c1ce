package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The quick-trade pay page shown in a web view: passes the order status changes pushed by the
 * server to the screen, which then leaves for the order status.
 */
class BottomToTopWebViewViewModel : ViewModel() {
    val events = MutableSharedFlow<Any>()
    val eventFlow: SharedFlow<Any> = events.asSharedFlow()
}
