/*
 * Holds the transfer-out form's state and launches its submission. The state and effect flows are
 * public, so other code can write them directly. Every write through updateState recomputes
 * canNext from the stored fields, so whatever canNext the caller passed is replaced.
 */
package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import app.api.AppApiCalls
import app.api.TransferApi
import app.events.types.UiEvent
import app.state.TransferOutUiState
import app.state.copy
import app.viewmodel.tasks.executeTransferSubmit
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.TransferModel
import com.py.hquc.hiwallet.model.TransferOutRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TransferOutViewModel : ViewModel() {

    val _state = MutableStateFlow(
        TransferOutUiState(
            false, 0, emptyList<Any>(), 0, "", "", "", false, false, TransferOutRequest(), TransferModel(),
            null, "", ErrorModel(), "", false, ErrorModel()
        )
    )
    val state: StateFlow<TransferOutUiState> = _state.asStateFlow()

    val effectFlow = MutableSharedFlow<UiEvent>()
    val effect = effectFlow.asSharedFlow()

    val submitEvents = AppApiCalls()
    val transferEvents = TransferApi()
    val loadingEvents = AccountRepository()


    /**
     * isInnerWallet is passed unchanged to executeTransferSubmit, which runs in viewModelScope and
     * is cancelled along with the view model.
     */
    fun submitTransfer(isInnerWallet: Boolean) {
        viewModelScope.launch {
            executeTransferSubmit(isInnerWallet)
        }
    }

    fun updateState(newState: TransferOutUiState) {
        _state.update { newState }
        // canNext is true only when both tradeAccount and amountText contain a non-whitespace
        // character; an amountText of "  " counts as blank, so canNext stays false.
        val canNext = !(_state.value.tradeAccount.isBlank() || _state.value.amountText.isBlank())
        _state.update {
            it.copy(
                canNext = canNext,
            )
        }
    }


}
