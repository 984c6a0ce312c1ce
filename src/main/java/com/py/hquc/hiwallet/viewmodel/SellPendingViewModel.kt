package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import app.api.AccountRepository
import app.api.TradeApi2
import app.events.types.UiEvent
import app.state.SellPendingUiState
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import util.NumberParser
import util.StringUtils

/**
 * 卖出挂单
 */
class SellPendingViewModel : ViewModel() {

    val submitEvents = AccountRepository()
    val dataEvents = TradeApi2()

    val mutableState = MutableStateFlow(SellPendingUiState(0, null, 16777215))
    val state: StateFlow<SellPendingUiState> = mutableState.asStateFlow()

    val effectFlow = MutableSharedFlow<UiEvent>()
    val events: SharedFlow<UiEvent> = effectFlow.asSharedFlow()

    fun updateState(newState: SellPendingUiState) {
        mutableState.update { newState }
        val s = state.value
        val isFinish = !StringUtils.isEmpty(s.amountText) &&
                (s.currencyType == 1 || !StringUtils.isEmpty(s.amountPriceText)) &&
                (!s.isSplit || !StringUtils.isEmpty(s.minPriceText)) &&
                (!s.canChangeFee || !StringUtils.isEmpty(s.feeText)) &&
                !s.selPaymentList.isEmpty()
        mutableState.update { it.copy(canNext = isFinish) }
    }

    fun updateSubmitEnabled(newState: SellPendingUiState) = updateState(newState)

    private fun showError(code: Int): Boolean {
        mutableState.update { it.copy(canNext = false, error = ErrorModel(true, code)) }
        return false
    }

    fun validateInput(): Boolean {
        val s = state.value
        val amount = NumberParser.parseOrNull(s.amountText) ?: return showError(1007)
        when (s.currencyType) {
            1 -> {
                if (amount < 100.0 || amount > 50000.0) return showError(1007)
                if (s.isSplit) {
                    val minPrice = NumberParser.parseOrNull(s.minPriceText) ?: return showError(1028)
                    if (minPrice < 100.0 || minPrice > amount) return showError(1029)
                }
            }
            2 -> {
                if (amount < 10.0 || amount > 50000.0) return showError(1025)
                if (NumberParser.parseOrNull(s.amountPriceText) == null) return showError(1020)
                if (s.isSplit) {
                    val minPrice = NumberParser.parseOrNull(s.minPriceText) ?: return showError(1028)
                    if (minPrice < 10.0 || minPrice > amount) return showError(1031)
                }
            }
        }
        if (s.canChangeFee) {
            val fee = NumberParser.parseOrNull(s.feeText) ?: return showError(1008)
            if (fee < 0.0 || fee > 100.0) return showError(1008)
        }
        return true
    }
}
