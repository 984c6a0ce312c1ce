/*
 * Keeps the buy and sell listing state in one StateFlow and one-shot UI events in a SharedFlow,
 * and turns paging, currency filtering and tag selection into OrderRequest loads. Each request
 * copies values from the current state when it is built, so any change it depends on must go
 * through updateState first. The request then runs in viewModelScope through SpotGoodsLoadJob,
 * which receives this view model and can reach the same flows.
 */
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
import app.events.types.UiEvent
import app.state.copy
import app.viewmodel.tasks.SpotGoodsLoadJob
import app.viewmodel.tasks.spotGoodsLoadTask
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.UserInfoModel

class SpotGoodsViewModel : ViewModel() {

    private val _state = MutableStateFlow(SpotGoodsUiState(ErrorModel(), emptyList<Any>(), 0, 0, UserInfoModel(), emptyList<Any>(), emptyList<Any>(), 1, 1, false, false, false, false, false, false, 20, false, 0))
    val state: StateFlow<SpotGoodsUiState> = _state.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current collector takes the event, and
     * events sent while nothing collects are dropped.
     */
    private val _effect = MutableSharedFlow<UiEvent>()
    val effect = _effect.asSharedFlow()

    val tradeEvents = TradeApi2()
    val loadingEvents = AccountRepository()
    val orderEvents = AppApiCalls()


    fun updateState(newState: SpotGoodsUiState) {
        _state.update { newState }
    }


    /**
     * Type 1 reads buyPage and any other value reads sellPage, so orderList(1) with buyPage 3 asks
     * for page 3 of buy orders in the current currencyType.
     */
    fun orderList(type: Int) {
        val orderRequest = OrderRequest(
            currencyType = _state.value.currencyType,
            page = if (type == 1) _state.value.buyPage else _state.value.sellPage,
            pageSize = _state.value.pageSize,
            tradeType = type
        )
        viewModelScope.launch {
            load(orderRequest)
        }
    }

    fun filterTag(tag: String, isCollect: Boolean) {
        viewModelScope.launch {
            val value = _state.value
            if (isCollect) {
                setTagSelected(tag, isCollect)
            } else {
                // "ALL" maps to currencyType 0 and any other tag must parse as an integer, because
                // toInt throws on non-numeric text.
                updateState(value.copy(currencyType = if (tag == "ALL")  0 else tag.toInt()))
                // Runs after updateState so orderList reads the new currencyType; tabIndex 0
                // reloads buy orders (type 1) and any other tab reloads sell orders (type 2).
                orderList(if (value.tabIndex == 0) 1 else 2)
            }
        }
    }

    /**
     * Clears the chosen side's list first (1 is buy, anything else is sell) and always requests
     * page 1, ignoring the stored buyPage or sellPage.
     */
    fun pageClick(orderType: Int) {
        updateState(
            when (orderType) {
                1 -> {
                    _state.value.copy(buyList = emptyList<Any>())
                }

                else -> {
                    _state.value.copy(sellList = emptyList<Any>())
                }
            }
        )
        val orderRequest = OrderRequest(
            currencyType = _state.value.currencyType,
            page = 1,
            pageSize = _state.value.pageSize,
            tradeType = orderType
        )
        viewModelScope.launch {
            load(orderRequest)
        }
    }

    /**
     * These getters give any holder of this view model write access to the private flows without
     * going through updateState.
     */
    val mutableState get() = _state
    val stateReader get() = state
    val effectFlow get() = _effect
    val effects get() = effect

    /**
     * Runs inside the caller's viewModelScope coroutine, so the job is cancelled when the view
     * model is cleared.
     */
    private suspend fun load(request: OrderRequest) = SpotGoodsLoadJob(request, this).run()

    // Loads the user's details; with show set, then asks to open the buy or sell page named by tag
    fun setTagSelected(tag: String, show: Boolean) {
        viewModelScope.launch {
            spotGoodsLoadTask(show, tag)
        }
    }
}
