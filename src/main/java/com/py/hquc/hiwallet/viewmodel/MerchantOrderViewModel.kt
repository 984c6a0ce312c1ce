package com.py.hquc.hiwallet.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.MerchantCreditOrderModel
import app.api.MerchantCreditRemote
import app.state.MerchantOrderUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MerchantOrderViewModel : ViewModel() {
    private val state = MutableStateFlow(
        MerchantOrderUiState(
            model = ErrorModel(),
            orderInfo = MerchantCreditOrderModel(),
            isSubmitEnabled = false,
            buttonEnabled = false,
            countDown = 0L
        )
    )
    val stateFlow: StateFlow<MerchantOrderUiState> = state.asStateFlow()
    private val events = MutableSharedFlow<Any>()
    private val merchantRepository = MerchantCreditRemote()

    fun sendContent(context: Context, content: String) {
        viewModelScope.launch {
            copyToClipboardTask(context, content, this@MerchantOrderViewModel)
        }
    }

    fun updateState(newState: MerchantOrderUiState) =state.update{ newState }
}
