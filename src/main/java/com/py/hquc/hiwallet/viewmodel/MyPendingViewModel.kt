/*
 * Builds paged order queries for the buy and sell tabs of the pending-orders screen and runs them
 * through MyPendingLoadJob in viewModelScope. loadPendingOrders and switchTab both read the filter
 * from stateFlow, map statusIndex to a status code, pick a page and pass the request through
 * applyTimeRange to set the time window. switchTab first clears the chosen tab's list and always
 * asks for page 1. updateList lets results be merged back without touching a list passed as null.
 */
package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PendingOrderModel
import com.py.hquc.hiwallet.model.request.MyOrderRequest
import com.py.hquc.hiwallet.model.request.MyPendingRequest
import app.api.TradeApi2
import app.api.AppApiCalls
import app.state.MyPendingUiState
import app.state.copy
import app.viewmodel.tasks.MyPendingLoadJob
import app.support.DateUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyPendingViewModel : ViewModel() {
    val state = MutableStateFlow(
        MyPendingUiState(
            false,
            ErrorModel(),
            emptyList<Any>(),
            0,
            0,
            emptyList<Any>(),
            emptyList<Any>(),
            emptyList<Any>(),
            false,
            false,
            1,
            1,
            false,
            false,
            30,
            MyPendingRequest()
        )
    )
    val stateFlow: StateFlow<MyPendingUiState> = state.asStateFlow()

    val events = MutableSharedFlow<Any>()
    val pendingRepository = TradeApi2()

    val pendingRequests = AppApiCalls()
    /**
     * 外层分页
     */
    fun loadPendingOrders(currentType: Int) {
        val input = stateFlow.value
        val filterIndex = input.model.statusIndex
        // statusIndex 0 to 3 map to 99, 3, 4 and 1, and anything else maps to 8; for example,
        // statusIndex 2 sends status 4. switchTab repeats this table, so the two must change
        // together.
        val status = when (filterIndex) {
            0 -> 99
            1 -> 3
            2 -> 4
            3 -> 1
            else -> 8
        }
        // tradeType 1 reads buyPage, and any other value reads sellPage.
        val page = if (currentType == 1) input.buyPage else input.sellPage
        val nowRequest = applyTimeRange(
            MyOrderRequest(
                currencyType = input.currencyType,
                page = page,
                pageSize = input.pageSize,
                status =status,
                tradeType = currentType
            )
        )
        // The request is fully built before launching, so the job sees the filter as it was when
        // this method was called.
        viewModelScope.launch {
            MyPendingLoadJob(
                nowRequest,
               this@MyPendingViewModel
            ).run()
        }
    }
    /**
     * Returns a copy of request with startTime and endTime taken from the filter's timeIndex; all
     * other fields are kept.
     */
    fun applyTimeRange(request: MyOrderRequest): MyOrderRequest {
        val startTime:Long
        val endTime:Long
        val timeIndex=stateFlow.value.model.timeIndex
        //30.60.90天
        val day=arrayOf(-30,-60,-90)
        // Index 0, 1 or 2 picks a rolling window that ends now; for example, timeIndex 1 gives
        // offsetDays(-60) to offsetDays(0). Any other index, including a negative one, uses the
        // custom startDate and endDate, parsed with "." as the separator.
        if (timeIndex in day.indices) {
            val step=day[timeIndex]
            startTime=DateUtils.offsetDays(step)
            endTime=DateUtils.offsetDays(0)
        }else{
            startTime =  DateUtils.parseDate(stateFlow.value.model.startDate, ".")
            endTime = DateUtils.parseDate(stateFlow.value.model.endDate, ".")
        }
        return request.copy(startTime = startTime, endTime = endTime)
    }

    /**
     * 更新Tab选中
     */
    fun switchTab(tabSelect: Int) {
        // Only the selected tab's list is emptied: tab 1 clears buyList, and any other value
        // clears sellList.
        if (tabSelect == 1) {
            updateState(stateFlow.value.copy(buyList = emptyList<Any>()))
        } else {
            updateState(stateFlow.value.copy(sellList = emptyList<Any>()))
        }
        // page is fixed at 1 here, so switching tabs always reloads from the top instead of from
        // the stored buyPage or sellPage.
        val request = applyTimeRange(MyOrderRequest(
            tradeType = tabSelect,
            status =when (stateFlow.value.model.statusIndex) {
                0 -> 99
                1 -> 3
                2 -> 4
                3 -> 1
                else -> 8
            },
            currencyType = stateFlow.value.currencyType,
            page = 1,
            pageSize = stateFlow.value.pageSize
        ))
        viewModelScope.launch { MyPendingLoadJob(request,this@MyPendingViewModel).run() }
    }
    /**
     * Replaces the whole state; fields not set in newState are lost.
     */
    fun updateState(newState: MyPendingUiState) =state.update{ newState }

    /** Puts the updated sell and/or buy orders into the state; a null list stays as it is. */
    fun updateList(sellList: List<PendingOrderModel>?, buyList: List<PendingOrderModel>?) {
        // Works from the current value inside update, so a null argument keeps the list already in
        // state. For example, updateList(null, orders) changes only buyList.
        state.update { it.copy(sellList = sellList ?: it.sellList, buyList = buyList ?: it.buyList) }
    }

}
