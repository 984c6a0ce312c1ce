/*
 * Loads the merchant credit order on the IO dispatcher and applies it to the view model state by
 * response code: 200 stores the data as the model, 10007 hands an expired session to the session
 * manager, and other codes set an error.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.MerchantCreditOrderModel
import app.state.copy
import app.proto.AppContainer
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Loads the merchant credit order and stores it in the state. */
class MerchantOrderLoadJob(private val viewModel: MerchantOrderViewModel) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) { merchantOrderContinuation(viewModel) }
        when (response.code) {
            // A 200 with null data changes nothing; non-null data is cast and throws if it is not
            // a MerchantCreditOrderModel.
            200 -> response.data?.let { data ->
                viewModel.state.update { state -> state.copy(model = data as MerchantCreditOrderModel) }
            }
            10007 -> AppContainer.sessionManager().handle(SessionExpiredEvent)
            else -> viewModel.state.update { state ->
                state.copy(error = ErrorModel(true, response.code, response.message.orEmpty()))
            }
        }
    }
}
