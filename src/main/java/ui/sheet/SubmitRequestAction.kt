/*
 * Finalizes a trade request by copying the typed trade password from textState into the request
 * held in requestState. It then serializes the request with Gson and saves the JSON in the view
 * model under a key tied to the request type. Kind must match the request's class, because each
 * branch casts requestState.value, and onSubmitted runs only after saveValue returns.
 */
package ui.sheet

import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.request.BuyFastRequest
import com.py.hquc.hiwallet.model.request.PendingBuyOrderRequest
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest
import com.py.hquc.hiwallet.model.request.SellFastRequest
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

// Stores the edited request as JSON under a key chosen by kind, then notifies the caller.
class SubmitRequestAction(
    val textState: MutableState<String>,
    val viewModel: SavedStateViewModel,
    val onSubmitted: () -> Unit,
    val requestState: MutableState<Any?>,
    val kind: Int
) : () -> Unit {
    override fun invoke(): Unit = when (kind) {
        0 -> {
            // copy builds a new object and leaves requestState untouched, so the state still holds
            // the request without the password. Only the saved JSON carries it.
            val request = (requestState.value as BuyFastRequest).copy(tradePassword = textState.value)
            val json = Gson().toJson(request)
            viewModel.saveValue("buy_fast_request", json)
            onSubmitted.invoke()
        }
        1 -> {
            val request =
                (requestState.value as PendingBuyOrderRequest).copy(tradePassword = textState.value)
            val json = Gson().toJson(request)
            viewModel.saveValue("pending_buy_request", json)
            onSubmitted.invoke()
        }
        2 -> {
            val request = (requestState.value as SellFastRequest).copy(tradePassword = textState.value)
            val json = Gson().toJson(request)
            viewModel.saveValue("sell_fast_request", json)
            onSubmitted.invoke()
        }
        else -> {
            val request =
                (requestState.value as PendingSellOrderRequest).copy(tradePassword = textState.value)
            val json = Gson().toJson(request)
            viewModel.saveValue("pending_sell_request", json)
            onSubmitted.invoke()
        }
    }
}
