package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import app.api.VideoUploadApi
import app.events.types.UiEvent
import app.state.ThirdPaymentSettingUiState
import app.viewmodel.tasks.thirdPaymentSettingCoroutine
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.UserInfoModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ThirdPaymentSettingViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(ThirdPaymentSettingUiState(PaymentSettingModel(), UserInfoModel(), ErrorModel(), false))
    val uiState: StateFlow<ThirdPaymentSettingUiState> = _uiState.asStateFlow()
    val userRepository = AccountRepository()
    val settingsRepository = VideoUploadApi()
    val effectFlow = MutableSharedFlow<UiEvent>()
    val effects: SharedFlow<UiEvent> = effectFlow.asSharedFlow()

    fun updateState(newState: ThirdPaymentSettingUiState) {
        _uiState.update { newState }
    }

    // Saves the Alipay (payType 2) or WeChat (payType 3) account, QR code and switch
    fun save() {
        viewModelScope.launch { thirdPaymentSettingCoroutine(this@ThirdPaymentSettingViewModel) }
    }
}
