package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import app.api.AppApiCalls
import app.api.TradeApi2
import app.state.SpotGoodsUiState
import com.py.hquc.hiwallet.model.request.OrderRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SpotGoodsViewModel : ViewModel() {

    private val _state = MutableStateFlow(SpotGoodsUiState())
    val state: StateFlow<SpotGoodsUiState> = _state.asStateFlow()

    private val _effect = MutableSharedFlow<SpotGoodsEffect>()
    val effect = _effect.asSharedFlow()

    val tradeEvents = TradeApi2()
    val loadingEvents = AccountRepository()
    val orderEvents = AppApiCalls()


    fun updateState(newState: SpotGoodsUiState) {
        _state.update { newState }
    }


    fun orderList(type: Int) {
        val orderRequest = OrderRequest(
            coinId = _state.value.currencyType,
            page = if (type == 1) _state.value.buyPage else _state.value.sellPage,
            size = _state.value.pageSize,
            orderType = type
        )
        viewModelScope.launch {
            load(orderRequest)
        }
    }

    fun filterTag(tag: String, isCollect: Boolean) {
        viewModelScope.launch {
            val list = _state.value.paymentList.map {
                val newIsSelected = it.label == tag
                it.selected = newIsSelected
                it
            }.toList()
            val value = _state.value
            if (isCollect) {
                updateState(value.copy(paymentList = list))
                filterList(isCollect)
            } else {
                updateState(value.copy(currencyType = if (tag == "ALL")  0 else tag.toInt(), paymentList = list))
                orderList(if (value.isOrderBuy) 1 else 2)
            }
        }
    }

    fun pageClick(orderType: Int) {
        updateState(
            when (orderType) {
                1 -> {
                    _state.value.copy(buyList = emptyList())
                }

                else -> {
                    _state.value.copy(sellList = emptyList())
                }
            }
        )
        val orderRequest = OrderRequest(
            coinId = _state.value.currencyType,
            page = 1,
            size = _state.value.pageSize,
            orderType = orderType
        )
        viewModelScope.launch {
            load(orderRequest)
        }
    }
}
