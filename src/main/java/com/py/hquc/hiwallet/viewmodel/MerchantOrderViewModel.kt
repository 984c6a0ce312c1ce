/*
 * Holds the merchant credit order screen's state in a MutableStateFlow, exposed read-only as
 * stateFlow, alongside an events flow and a MerchantCreditRemote client. sendContent hands text to
 * CopyToClipboardTask inside viewModelScope, and updateState swaps in a whole new state.
 */
package com.py.hquc.hiwallet.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.MerchantCreditOrderModel
import app.api.MerchantCreditRemote
import app.state.MerchantOrderUiState
import app.viewmodel.tasks.CopyToClipboardTask
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MerchantOrderViewModel : ViewModel() {
    val state = MutableStateFlow(
        MerchantOrderUiState(
            ErrorModel(),
            MerchantCreditOrderModel(),
            false,
            false,
            0L
        )
    )
    val stateFlow: StateFlow<MerchantOrderUiState> = state.asStateFlow()
    val events = MutableSharedFlow<Any>()
    val merchantRepository = MerchantCreditRemote()

    fun sendContent(context: Context, content: String) {
        // This runs in viewModelScope, so it is cancelled when the view model is cleared. The task
        // receives this view model along with the context and text.
        viewModelScope.launch {
            CopyToClipboardTask(context, content, this@MerchantOrderViewModel)
        }
    }

    /**
     * The lambda ignores the current value, so newState replaces every field. Build it with copy
     * from stateFlow.value to keep the other fields.
     */
    fun updateState(newState: MerchantOrderUiState) =state.update{ newState }
}
