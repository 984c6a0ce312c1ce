package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.navigation.r_2
import app.api.AccountRepository
import app.api.TradeApi
import app.api.VideoUploadApi
import app.events.types.UiEvent
import app.state.SellPendingQuickUiState
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.PermissionSettingModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 快捷卖出
 */
class SellPendingQuickViewModel : ViewModel() {

    val loadingEvents = AccountRepository()
    val payFlowEvents = TradeApi()
    val repository = VideoUploadApi()
    val navigator = r_2()

    val mutableState = MutableStateFlow(
        SellPendingQuickUiState(
            false, false, ErrorModel(), false, ErrorModel(), emptyList<String>(),
            PermissionSettingModel(), emptyList<PaymentSettingModel>(), PaymentSettingModel(), ErrorModel(),
        )
    )
    val state: StateFlow<SellPendingQuickUiState> = mutableState.asStateFlow()

    val effectFlow = MutableSharedFlow<UiEvent>()
    val effects: SharedFlow<UiEvent> = effectFlow.asSharedFlow()

    // A payment method is needed; a bank transfer (type 1) also needs an uploaded voucher
    fun updateState(newState: SellPendingQuickUiState) {
        mutableState.update { newState }
        val s = state.value
        val canNext = s.selPayment.payType != 0 && !(s.selPayment.payType == 1 && s.flowUrls.isEmpty())
        mutableState.update { it.copy(canNext = canNext) }
    }
}
