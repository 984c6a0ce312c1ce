package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import app.api.AccountRepository
import app.api.TradeApi2
import app.events.types.UiEvent
import app.state.BuyCurrencyUiState
import com.py.hquc.hiwallet.model.AlarmSpanModel
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.PermissionSettingModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 购买币种ViewModel (buy from a listed sell order)
 */
class BuyCurrencyViewModel : ViewModel() {
    val mutableState = MutableStateFlow(
        BuyCurrencyUiState(
            ErrorModel(), AlarmSpanModel(), false, TradeOrderModel(), "", "", "", emptyList<Any>(), false,
            BankCardModel(), emptyList<Any>(), false, emptyList<Any>(), PaymentSettingModel(), ErrorModel(), PermissionSettingModel()
        )
    )
    val uiState: StateFlow<BuyCurrencyUiState> = mutableState.asStateFlow()

    //--- 事件通道通知给外层 ---
    val events = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = events.asSharedFlow()

    val tradeApi = TradeApi2()
    val accountRepository = AccountRepository()

    fun updateState(newState: BuyCurrencyUiState) {
        mutableState.update { newState }
    }
}
