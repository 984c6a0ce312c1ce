package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.r_2
import app.api.AccountRepository
import app.api.AppApiCalls
import app.api.TransferApi
import app.state.TransferOutUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TransferOutViewModel : ViewModel() {

    private val _state = MutableStateFlow(TransferOutUiState())
    val state: StateFlow<TransferOutUiState> = _state.asStateFlow()

    private val _effect = MutableSharedFlow<TransferOutEffect>()
    val effect = _effect.asSharedFlow()

    val submitEvents = AppApiCalls()
    val transferEvents = TransferApi()
    val loadingEvents = AccountRepository()


    val navigator = r_2()

    fun submitTransfer(isInnerWallet: Boolean) {
        viewModelScope.launch {
            executeTransferSubmit(isInnerWallet)
        }
    }

    fun updateState(newState: TransferOutUiState) {
        _state.update { newState }
        val canNext = !(_state.value.tradeAccount.isBlank() || _state.value.amountText.isBlank())
        _state.update {
            it.copy(
                canNext = canNext,
            )
        }
    }


}
