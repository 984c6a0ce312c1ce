package app.viewmodel.tasks

import app.state.copy
import android.content.Context
import app.proto.AppContainer
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ui.screen.order.OrderPaymentHandler

/** Requests a verify token and starts verification with it. */
class VerifyTokenJob2(private val viewModel: OrderViewModel, private val context: Context) {
    suspend operator fun invoke() {
        viewModel.state.update { state -> state.copy(isLoading = true) }
        val response = withContext(Dispatchers.IO) { requestVerifyToken(viewModel) }
        viewModel.state.update { state -> state.copy(isLoading = false) }
        when (response.code) {
            200 -> response.data?.let { vt ->
                viewModel.verifier.verify(context, vt.verifyToken, OrderPaymentHandler(viewModel, 2))
            }
            10007 -> AppContainer.sessionManager().handle(SessionExpiredEvent)
            else -> viewModel.state.update { state ->
                state.copy(error = ErrorModel(true, response.code, response.message.orEmpty()))
            }
        }
    }
}
