package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.request.MyOrderRequest
import com.py.hquc.hiwallet.model.request.MyPendingRequest
import app.api.TradeApi2
import app.api.AppApiCalls
import app.state.MyPendingUiState
import app.support.DateUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyPendingViewModel : ViewModel() {
    private val state = MutableStateFlow(
        MyPendingUiState(
            tabSelect = false,
            model = ErrorModel(),
            currencyList = emptyList(),
            currencyType = 0,
            currencyIndex = 0,
            selectFilters = emptyList(),
            buyList = emptyList(),
            sellList = emptyList(),
            inFloat = false,
            isVisible = false,
            buyPage = 1,
            sellPage = 1,
            typeSelect = false,
            pendSelect = false,
            pageSize = 30,
            request = MyPendingRequest()
        )
    )
    val stateFlow: StateFlow<MyPendingUiState> = state.asStateFlow()

    private val events = MutableSharedFlow<Any>()
    private val pendingRepository = TradeApi2()

    private val pendingRequests = AppApiCalls()
    /**
     * 外层分页
     */
    fun loadPendingOrders(currentType: Int) {
        val input = stateFlow.value
        val filterIndex = input.request.statusIndex
        val status = when (filterIndex) {
            0 -> 99
            1 -> 3
            2 -> 4
            3 -> 1
            else -> 8
        }
        val page = if (currentType == 1) input.buyPage else input.sellPage
        val nowRequest = applyTimeRange(
            MyOrderRequest(
                currencyType = input.currencyType,
                currentPage = page,
                pageSize = input.pageSize,
                status =status,
                type = currentType
            )
        )
        viewModelScope.launch {
            loadPendingOrdersTask(
                nowRequest,
               this@MyPendingViewModel
            )
        }
    }
    fun applyTimeRange(request: MyOrderRequest): MyOrderRequest {
        val startTime:Long
        val endTime:Long
        val timeIndex=stateFlow.value.request.timeIndex
        //30.60.90天
        val day=arrayOf(-30,-60,-90)
        if (timeIndex in day.indices) {
            val step=day[timeIndex]
            startTime=DateUtils.offsetDays(step)
            endTime=DateUtils.offsetDays(0)
        }else{
            startTime =  DateUtils.parseDate(stateFlow.value.request.startDate, ".")
            endTime = DateUtils.parseDate(stateFlow.value.request.endDate, ".")
        }
        return request.copy(startTime = startTime, endTime = endTime)
    }

    /**
     * 更新Tab选中
     */
    fun switchTab(tabSelect: Int) {
        if (tabSelect == 1) {
            updateState(stateFlow.value.copy(buyList = emptyList()))
        } else {
            updateState(stateFlow.value.copy(sellList = emptyList()))
        }
        val request = applyTimeRange(MyOrderRequest(
            type = tabSelect,
            status =when (stateFlow.value.request.statusIndex) {
                0 -> 99
                1 -> 3
                2 -> 4
                3 -> 1
                else -> 8
            },
            currencyType = stateFlow.value.currencyType,
            currentPage = 1,
            pageSize = stateFlow.value.pageSize
        ))
        viewModelScope.launch { loadPendingOrdersTask(request,this@MyPendingViewModel) }
    }
    fun updateState(newState: MyPendingUiState) =state.update{ newState }

}
