/*
 * Builds an add-merchant request from the chosen pay and receive cards, stores it in UI state,
 * then emits ChatDisabledEvent.
 */
package app.viewmodel.tasks

import app.events.types.ChatDisabledEvent
import app.state.copy
import com.py.hquc.hiwallet.model.request.AddMerchantRequest
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel

internal suspend fun addMerchantSubmitTask2(vm: AddMerchantViewModel) {
    val state = vm.uiState.value
    // Text that does not parse, such as "12a" or an empty field, becomes an amount of 0.0.
    val amount = state.amountText.toDoubleOrNull() ?: 0.0
    val request = AddMerchantRequest(amount = amount, payBankCard = state.selPayCard, receiveBankCard = state.selReceiveCard)
    vm.updateState(vm.uiState.value.copy(request = request))
    vm.events.emit(ChatDisabledEvent)
}
