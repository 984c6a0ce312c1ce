package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import app.api.AccountRepository
import app.state.AddMerchantUiState
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.request.AddMerchantRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 添加商户授信订单ViewModel
 */
class AddMerchantViewModel : ViewModel() {
    val state = MutableStateFlow(
        AddMerchantUiState(
            ErrorModel(), "", emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), false,
            BankCardModel(), false, BankCardModel(), false, AddMerchantRequest()
        )
    )
    val uiState: StateFlow<AddMerchantUiState> = state.asStateFlow()

    //--- 事件通道通知给外层 ---
    val events = MutableSharedFlow<Any>()
    val eventFlow: SharedFlow<Any> = events.asSharedFlow()

    val accountRepository = AccountRepository()

    fun updateState(newState: AddMerchantUiState) {
        state.update { newState }
    }
}
