/*
 * Checks the entered amount on split orders, then requests a recalculated quote on the IO
 * dispatcher and writes the returned change amount, fiat value and fees into the buy screen's
 * state. The isLoading flag blocks overlapping requests and is cleared on every response path. If
 * isPerfect is set and the quote succeeds, a follow-up event is emitted, chosen by a stored
 * preference. Code 10007 routes to session expiry, and any other code is shown as an error.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ChangeAmountModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.request.ChangeAmountRequest
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import kotlinx.coroutines.Dispatchers
import app.proto.AppContainer
import app.rules.AppPrefs
import app.events.types.ChatEnabledEvent
import app.events.types.OrderConfirmEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun buyCurrencyChangeAmountCoroutine(viewModel: BuyCurrencyViewModel, isPerfect: Boolean) {
    val state = viewModel.uiState.value
    val model = state.model
    // Empty or unparseable text becomes 0.0, which fails the default minimums and the positive
    // check below.
    val inputAmount = state.amountText.toDoubleOrNull() ?: 0.0
    if (model.isSplit) {
        // Without a server minimum, type 1 needs at least 100 and any other type 10; for example,
        // type 2 with input 5 and remainAmount 50 is rejected because 5 < 10.
        val min = model.minSubAmount ?: if (model.currencyType == 1) 100.0 else 10.0
        val valid = when (model.currencyType) {
            1 -> inputAmount >= min && inputAmount <= model.remainAmount
            2 -> inputAmount >= min && inputAmount <= model.remainAmount
            else -> inputAmount > 0 && inputAmount <= model.remainAmount
        }
        if (!valid) {
            // 1010: amount outside the allowed range
            viewModel.mutableState.update { s -> s.copy(error = ErrorModel(true, 1010)) }
            return
        }
    }
    // Validation runs before this guard, so a bad amount still reports error 1010 while a request
    // is in flight.
    if (state.isLoading) return
    viewModel.mutableState.update { it.copy(isLoading = true) }

    val isSplit = state.model.isSplit
    val bitAmount = if (isSplit) state.amountText.toDoubleOrNull() ?: 0.0 else state.model.amount
    val price = if (state.model.currencyType == 1) 1.0 else state.model.amountPrice
    val feeValue = state.model.fee
    val request = ChangeAmountRequest(amount = bitAmount, amountPrice = price, fee = feeValue, tradeType = 1)
    val response = withContext(Dispatchers.IO) { changeAmountTask(viewModel, request) }
    when (response.code) {
        200 -> {
            val response = response.data as? ChangeAmountModel
            if (response != null) {
                val current = viewModel.uiState.value
                // State is read again after the suspend point, so the stored amount reflects text
                // edited while the request ran, not necessarily the amount that was sent.
                val amount = if (current.model.isSplit) current.amountText.toDoubleOrNull() ?: 0.0 else current.model.amount
                val model = current.model.copy(amount = amount, changeAmount = response.changeAmount, fiatMoney = response.fiatMoney, fee = response.fee, feeAmount = response.feeAmount)
                viewModel.mutableState.update {
                    it.copy(isLoading = false, model = model, changeAmount = "${response.changeAmount}", fiatMoney = "${response.fiatMoney}")
                }
                if (isPerfect) {
                    val facePerception = AppPrefs.sharedPreferences.getBoolean("is_face_perception", false)
                    if (facePerception) {
                        viewModel.events.emit(ChatEnabledEvent)
                    } else {
                        viewModel.events.emit(OrderConfirmEvent)
                    }
                }
            } else viewModel.mutableState.update { it.copy(isLoading = false) }
        }
        10007 -> {
            viewModel.mutableState.update { it.copy(isLoading = false) }
            AppContainer.sessionManager().onSessionExpired(SessionExpiredEvent)
        }
        else -> viewModel.mutableState.update { it.copy(error = ErrorModel(true, response.code, response.message ?: ""), isLoading = false) }
    }
}
