/*
 * Checks the entered sell amount, sends a ChangeAmountRequest with tradeType 2 on the IO
 * dispatcher, and merges the server's amounts into the order state. On success it may emit a
 * follow-up event chosen by a preference. Code 10007 is passed to SessionManager, and every other
 * code becomes an error. Each branch after the request ends with isLoading false.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.ChangeAmountModel
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.request.ChangeAmountRequest
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import app.events.types.ChatEnabledEvent
import app.events.types.OrderConfirmEvent
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.rules.AppPrefs

internal suspend fun sellAmountContinuation(model: SellCurrencyViewModel, isFaceOpen: Boolean) {
    val state = model.stateFlow.value
    val order = state.model
    // Text that cannot be parsed becomes 0.0, which fails every split check below.
    val currentAmount = model.stateFlow.value.amountText.toDoubleOrNull() ?: 0.0

    // A split order only accepts an amount within its allowed range
    if (order.isSplit) {
        val isValid = when (order.currencyType) {
            // For currency type 1, a null minSubAmount falls back to 100.0. With remainAmount 500,
            // an entry of "50" fails because it is below 100, while "300" passes.
            1 -> currentAmount >= (order.minSubAmount ?: 100.0) && currentAmount <= order.remainAmount
            2 -> currentAmount >= (order.minSubAmount ?: 10.0) && currentAmount <= order.remainAmount
            else -> currentAmount > 0.0 && currentAmount <= order.remainAmount
        }
        // An invalid amount returns before loading is set, so no request is sent and error 1010 is
        // shown.
        if (!isValid) {
            model.state.update { it.copy(error = ErrorModel(true, 1010)) }
            return
        }
    }

    model.state.update { it.copy(isLoading = true) }

    // Split orders send the typed amount, while other orders send the order's stored amount and
    // ignore the text.
    val requestAmount = if (model.stateFlow.value.model.isSplit) model.stateFlow.value.amountText.toDoubleOrNull() ?: 0.0 else model.stateFlow.value.model.amount

    val request = ChangeAmountRequest(
        amount = requestAmount,
        amountPrice = if (model.stateFlow.value.model.currencyType == 1) 1.0 else model.stateFlow.value.model.amountPrice,
        fee = model.stateFlow.value.model.fee,
        tradeType = 2
    )

    val result = withContext(Dispatchers.IO) {
        model.orderSignal.changeBuyAmount(request)
    }

    when (result.code) {
        200 -> {
            // A missing or differently typed data payload only clears loading and emits no event.
            val data = result.data as? ChangeAmountModel
            if (data != null) {
                model.state.update {
                    // The amount is chosen by the same split rule used for the request, so the
                    // stored amount matches what was sent.
                    val newAmount = if (model.stateFlow.value.model.isSplit) model.stateFlow.value.amountText.toDoubleOrNull() ?: 0.0 else model.stateFlow.value.model.amount
                    val updatedOrder = model.stateFlow.value.model.copy(
                        amount = newAmount,
                        changeAmount = data.changeAmount,
                        fiatMoney = data.fiatMoney,
                        fee = data.feeAmount
                    )
                    it.copy(
                        isLoading = false,
                        model = updatedOrder,
                        changeAmount = data.changeAmount.toString(),
                        fiatMoney = data.fiatMoney.toString()
                    )
                }
                // Events are emitted only when isFaceOpen is true. The is_face_perception
                // preference then picks ChatEnabledEvent over OrderConfirmEvent, and loading is
                // already false by this point.
                if (isFaceOpen) {
                    if (AppPrefs.sharedPreferences.getBoolean("is_face_perception", false)) {
                        model.events.emit(ChatEnabledEvent)
                    } else {
                        model.events.emit(OrderConfirmEvent)
                    }
                }
            } else model.state.update { it.copy(isLoading = false) }
        }
        // An expired session clears loading and notifies SessionManager instead of showing an
        // error.
        10007 -> {
            model.state.update { it.copy(isLoading = false) }
            SessionManager.instance.onSessionExpired(SessionExpiredEvent)
        }
        else -> {
            model.state.update { it.copy(isLoading = false, error = ErrorModel(true, result.code, result.message ?: "")) }
        }
    }
}
