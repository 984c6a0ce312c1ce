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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrderViewModel : ViewModel() {
    private val orderRepository = TradeApi2()
    private val statusRepository = TradeApi()
    private val paymentRepository = AccountRepository()
    private val navigator = r_2()
    private val state = MutableStateFlow(
        OrderUiState(
            loaded = false,
            tabSelect =  0,
            statusSelect = 0,
            orderInfo = SubOrderModel(),
            orderTips = PendingQuickModel(),
            isAdmin = false,
            isNewOne = false,
            canOpened = false,
            isLoading = false,
            chatUser = ChatRecentModel(),
            model = ErrorModel(),
            paymentError = ErrorModel(),
            isConfirm = false,
            isOpened = false,
            error = ErrorModel()
        )
    )
    val stateFlow: StateFlow<OrderUiState> = state.asStateFlow()
    private val events = MutableSharedFlow<Any>()
    val eventsFlow = events.asSharedFlow()

    /**
     * 发送消息
     */
    fun sendOrderText(context: Context, text: String) {
        viewModelScope.launch {
            sendOrderTextTask(context, this@OrderViewModel, text)
        }
    }

    fun updateState(newState: OrderUiState) {
        state.update{ newState }
    }
}
