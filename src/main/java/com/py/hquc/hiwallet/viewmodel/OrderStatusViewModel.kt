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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrderStatusViewModel : ViewModel() {
    private val state = MutableStateFlow(
        OrderStatusUiState(
            tabSelect =0 ,
            statusSelect = 0,
            requestStatus = 0,
            pendingInfo = SubOrderModel(),
            orderInfo = PendingQuickModel(),
            loaded = false,
            model = ErrorModel(),
            orderTips = ErrorModel()
        )
    )
    val stateFlow: StateFlow<OrderStatusUiState> = state.asStateFlow()
    private val events = MutableSharedFlow<Any>()
    val eventsFlow= events.asSharedFlow()

    private val pendingRepository = TradeApi2()
    private val orderRepository = TradeApi()
    /**
     * 发送消息
     */
    fun sendStatusText(context: Context, text: String) {
        viewModelScope.launch {
            sendStatusTextTask(context, text, this@OrderStatusViewModel)
        }
    }

    fun updateState(newState: OrderStatusUiState) = state.update{ newState }
}
