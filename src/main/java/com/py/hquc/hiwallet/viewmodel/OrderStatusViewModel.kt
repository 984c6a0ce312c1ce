/*
 * Holds the order status screen's state and an event stream, each exposed read-only, plus a
 * TradeApi2 and a TradeApi client. sendStatusText passes text and context to clipboardCopyJob2
 * inside viewModelScope, and updateState swaps in a whole new state.
 */
package com.py.hquc.hiwallet.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PendingQuickModel
import com.py.hquc.hiwallet.model.SubOrderModel
import app.api.TradeApi
import app.api.TradeApi2
import app.state.OrderStatusUiState
import app.viewmodel.tasks.clipboardCopyJob2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrderStatusViewModel : ViewModel() {
    val state = MutableStateFlow(
        OrderStatusUiState(
            0,
            0,
            0,
            SubOrderModel(),
            PendingQuickModel(),
            false,
            ErrorModel(),
            ErrorModel()
        )
    )
    val stateFlow: StateFlow<OrderStatusUiState> = state.asStateFlow()
    val events = MutableSharedFlow<Any>()
    val eventsFlow= events.asSharedFlow()

    /**
     * Each view model instance creates its own pair of clients.
     */
    val pendingRepository = TradeApi2()
    val orderRepository = TradeApi()
    /**
     * 发送消息
     */
    fun sendStatusText(context: Context, text: String) {
        // This is cancelled with the view model. The job also receives this view model, after the
        // context and text.
        viewModelScope.launch {
            clipboardCopyJob2(context, text, this@OrderStatusViewModel)
        }
    }

    /**
     * The lambda ignores the current value, so newState must already carry every field to keep.
     */
    fun updateState(newState: OrderStatusUiState) = state.update{ newState }
}
