/*
 * Loads a merchant's credit orders. loadCreditOrders launches MerchantCreditOrderSubmitter in
 * viewModelScope with the order and trade type, the date strings, the Context and this view model.
 * Through the view model that task can reach store, applyDateRange and updateState. _uiState is
 * the only writable state and the UI reads it as state, while effects carries one-off events of
 * any type.
 */
package com.py.hquc.hiwallet.viewmodel

import app.state.copy
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MerchantCreditRemote
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.request.MerchantCreditOrderRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.state.MerchantManagerUiState
import app.support.DateUtils
import app.viewmodel.tasks.MerchantCreditOrderSubmitter

class MerchantManagerViewModel : ViewModel() {

    val _uiState =
        MutableStateFlow(
            MerchantManagerUiState(
                false,
                ErrorModel(),
                emptyList<Any>(),
                0,
                0,
                "",
                "",
                emptyList<Any>(),
                1,
                false,
                30,
                Pair(false, 0)
            )
        )

    val state = _uiState.asStateFlow()

    val effects = MutableSharedFlow<Any>()

    val effectFlow = effects.asSharedFlow()

    val store = MerchantCreditRemote()

    fun loadCreditOrders(
        orderType: Int,
        tradeType: Int,
        context: Context,
        startDate: String,
        endDate: String
    ) {

        // The Context is held by the task while the coroutine runs, and viewModelScope ends that
        // coroutine when the view model is cleared.
        viewModelScope.launch {
    MerchantCreditOrderSubmitter(tradeType,startDate,endDate,this@MerchantManagerViewModel,orderType,context)
        }
    }

    /**
     * timeIndex 0, 1 and 2 set endTime to offsetDays(0) and startTime to offsetDays(-30), (-60) or
     * (-90). Any other index parses the state's startDate and endDate with "." as the separator.
     * For example, timeIndex 2 gives startTime offsetDays(-90).
     */
    fun applyDateRange(r: MerchantCreditOrderRequest): MerchantCreditOrderRequest =
        when (_uiState.value.timeIndex) {
            0 -> r.copy(startTime = DateUtils.offsetDays(-30), endTime = DateUtils.offsetDays(0))
            1 -> r.copy(startTime = DateUtils.offsetDays(-60), endTime = DateUtils.offsetDays(0))
            2 -> r.copy(startTime = DateUtils.offsetDays(-90), endTime = DateUtils.offsetDays(0))
            else -> r.copy(
                startTime = DateUtils.parseDate(_uiState.value.startDate, "."),
                endTime = DateUtils.parseDate(_uiState.value.endDate, ".")
            )
        }

    fun updateState(newState: MerchantManagerUiState) {
        // Replaces the whole state, so any field the caller did not carry over from the current
        // value takes what newState holds.
        _uiState.update { newState }
    }
}
