/*
 * Loads the user's buy and sell order pages with filters. loadOrders and switchTab build a
 * MyOrderRequest from the current state, with status from mapStatusToCode, and pass it through
 * applyDateRange for the chosen time window. They then hand it, with this view model, to
 * FinanceOrderPageLoader in viewModelScope. loadOrders uses the page counter kept for the tab,
 * while switchTab clears that tab's list and asks for page 1. _uiState is the single source of
 * state; state is its read-only view and uiState the same mutable flow.
 */
package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import app.api.AppApiCalls
import app.api.TradeApi2
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.UserInfoModel
import com.py.hquc.hiwallet.model.request.FinanceFilterRequest
import com.py.hquc.hiwallet.model.request.MyOrderRequest
import com.py.hquc.hiwallet.model.request.OrderListRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.state.FinanceUiState
import app.state.copy
import app.events.types.UiEvent
import app.support.DateUtils
import app.viewmodel.tasks.FinanceOrderPageLoader

class FinanceViewModel(

) : ViewModel() {

    val orderStore = TradeApi2()

    val store = AccountRepository()

    val store2 = AppApiCalls()

    /** UI state */
    val _uiState = MutableStateFlow(
        FinanceUiState(
            ErrorModel(), UserInfoModel(), false, false, emptyList(), 0, 0, emptyList(), emptyList(), 1, 1,
            false, false, 30, emptyList(), OrderListRequest(), OrderListRequest(), Pair(false, 0),
            FinanceFilterRequest()
        )
    )

    val state = _uiState.asStateFlow()

    /** The state flow itself, under the name the tasks update it by */
    @JvmField
    val uiState = _uiState

    /** One-time UI events */
    val _updateEvent = MutableSharedFlow<UiEvent>()

    /**
     * Indexes 0, 1 and 2 set endTime to DateUtils.offsetDays(0) and startTime to offsetDays(-30),
     * (-60) or (-90). Any other index parses model.startDate and model.endDate with "." as the
     * separator. For example, timeIndex 1 gives startTime offsetDays(-60) and endTime
     * offsetDays(0).
     */
    fun applyDateRange(r: MyOrderRequest): MyOrderRequest =
        when (_uiState.value.model.timeIndex) {
            0 -> r.copy(startTime = DateUtils.offsetDays(-30), endTime = DateUtils.offsetDays(0))
            1 -> r.copy(startTime = DateUtils.offsetDays(-60), endTime = DateUtils.offsetDays(0))
            2 -> r.copy(startTime = DateUtils.offsetDays(-90), endTime = DateUtils.offsetDays(0))
            else -> r.copy(
                startTime = DateUtils.parseDate(_uiState.value.model.startDate, "."),
                endTime = DateUtils.parseDate(_uiState.value.model.endDate, ".")
            )
        }

    /**
     * Maps the status picker index to the code sent in the request: 1 gives 4, 2 gives 5, 3 gives
     * 1, 4 gives 2, 5 gives 7, 6 gives 6. Index 0 or any other value gives 99. For example,
     * statusIndex 3 sends status 1.
     */
    fun mapStatusToCode(): Int =
        when (_uiState.value.model.statusIndex) {
            1 -> 4
            2 -> 5
            3 -> 1
            4 -> 2
            5 -> 7
            6 -> 6
            else -> 99
        }

    fun loadOrders(tabId: Int) {
        // tabId 1 reads buyPage and any other value reads sellPage, the same split switchTab uses
        // for the lists.
        val basePageNo = if (tabId == 1) _uiState.value.buyPage else _uiState.value.sellPage
        val req = applyDateRange(
            MyOrderRequest(
                currencyType = _uiState.value.currencyType,
                page = basePageNo,
                pageSize = _uiState.value.pageSize,
                status = mapStatusToCode(),
                tradeType = tabId
            )
        )

        // The request is built in full before the launch, so it reflects the state at the time of
        // the call, not when the loader runs.
        viewModelScope.launch {
            FinanceOrderPageLoader(req,this@FinanceViewModel)

        }
    }

    fun updateState(newState: FinanceUiState) {
        _uiState.update { newState }
    }

    fun switchTab(tabId: Int) {

        // Only the list of the tab being opened is cleared, and before the request, so the other
        // tab's list stays as it was.
        if (tabId == 1) {
            updateState(_uiState.value.copy(buyList = emptyList()))
        }else{
            updateState(_uiState.value.copy(sellList = emptyList()))
        }

        val req = applyDateRange(
            MyOrderRequest(
                currencyType = _uiState.value.currencyType,
                page = 1,
                pageSize = _uiState.value.pageSize,
                status = mapStatusToCode(),
                tradeType = tabId
            )
        )


        viewModelScope.launch {
            FinanceOrderPageLoader(req,this@FinanceViewModel)
        }
    }
}
