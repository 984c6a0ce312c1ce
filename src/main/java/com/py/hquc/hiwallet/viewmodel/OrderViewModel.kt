/*
 * Holds one order's screen state, three API clients and a navigator, and reloads the order
 * according to its kind. loadOrderStatus reads kind and orderId from a single snapshot of
 * stateFlow, then calls orderDetailContinuation for kind 0 or LoadPendingQuickOrderTask otherwise;
 * fetchUserTransferType is another entry into that same reload. The suspend functions must be
 * called from a coroutine, unlike sendOrderText, which launches its own in viewModelScope.
 */
package com.py.hquc.hiwallet.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.r_2
import com.py.hquc.hiwallet.model.ChatRecentModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PendingQuickModel
import com.py.hquc.hiwallet.model.SubOrderModel
import app.api.AccountRepository
import app.api.TradeApi
import app.api.TradeApi2
import app.state.OrderUiState
import app.viewmodel.tasks.ClipboardCopier
import app.viewmodel.tasks.LoadPendingQuickOrderTask
import app.viewmodel.tasks.OrderLoad
import app.viewmodel.tasks.orderDetailContinuation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrderViewModel : ViewModel() {
    val orderRepository = TradeApi2()
    val statusRepository = TradeApi()
    val paymentRepository = AccountRepository()
    val navigator = r_2()
    val state = MutableStateFlow(
        OrderUiState(
            false,
            0,
            0,
            SubOrderModel(),
            PendingQuickModel(),
            false,
            false,
            false,
            false,
            ChatRecentModel(),
            ErrorModel(),
            ErrorModel(),
            false,
            false,
            ErrorModel()
        )
    )
    val stateFlow: StateFlow<OrderUiState> = state.asStateFlow()
    val events = MutableSharedFlow<Any>()
    val eventsFlow = events.asSharedFlow()

    /**
     * 发送消息
     */
    fun sendOrderText(context: Context, text: String) {
        viewModelScope.launch {
            // Argument order here is context, view model, text, which differs from the other copy
            // tasks.
            ClipboardCopier(context, this@OrderViewModel, text)
        }
    }

    fun updateState(newState: OrderUiState) {
        // Replaces every field; build newState with copy from stateFlow.value to keep the rest.
        state.update{ newState }
    }

    /** Reloads the order on screen: a sub order (kind 0) or a quick order. */
    suspend fun loadOrderStatus() {
        // The state is read once, so kind and orderId come from the same state even if it changes
        // during the call.
        val current = stateFlow.value
        if (current.kind == 0) {
            orderDetailContinuation(this, current.orderId)
        } else {
            // Any kind other than 0, for example 1, goes to the quick order loader with the same
            // orderId.
            LoadPendingQuickOrderTask(this, current.orderId)
        }
    }

    /** Tells the server that the face verification passed. */
    suspend fun checkPaymentAccounts() = OrderLoad(this)

    /** Reloads the order after the transfer result came back. */
    suspend fun fetchUserTransferType() = loadOrderStatus()
}
