/*
 * Loads a merchant credit order on Dispatchers.IO and turns the response code into a change to the
 * view model's state flow. Only the loader call runs on the IO dispatcher; the `when` runs back on
 * the caller's dispatcher, so state updates happen there. Code 200 stores the data as the model,
 * and unknown codes record an ErrorModel.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.MerchantCreditOrderModel
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun merchantCreditOrderFetch(viewModel: MerchantOrderViewModel) {
    val merchantCreditOrderResponse = withContext(Dispatchers.IO) {
        MerchantOrderLoader.execute(viewModel)
    }
    when (merchantCreditOrderResponse.code) {
        200 -> {
            // A 200 with null data leaves the state untouched.
            merchantCreditOrderResponse.data?.let { data ->
                viewModel.state.update { state ->
                    state.copy(
                        model = data as MerchantCreditOrderModel
                    )
                }
            }
        }

        // 10007 signals an expired session
        10007 -> {
            // This branch changes no state, so the previous model and error stay as they were.
            SessionManager.getInstance().handleExpired(SessionExpiredEvent)
        }

        else -> {
            // A null message becomes an empty string, so the ErrorModel always gets text.
            viewModel.state.update { state ->
                state.copy(
                    error = ErrorModel(true, merchantCreditOrderResponse.code, merchantCreditOrderResponse.message ?: "")
                )
            }
        }
    }
}
