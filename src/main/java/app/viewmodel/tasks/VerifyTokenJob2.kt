/*
 * Requests a verify token on the IO dispatcher and acts on the response code: 200 passes the token
 * and context to the navigator's h call, whose callback runs OrderPaymentHandler with the view
 * model and 2; 10007 hands a session-expired event to the session manager; other codes become an
 * error in the state.
 */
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
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import ui.screen.order.OrderPaymentHandler

/** Requests a verify token and starts verification with it. */
class VerifyTokenJob2(private val viewModel: OrderViewModel, private val context: Context) {
    suspend operator fun invoke() {
        viewModel.state.update { state -> state.copy(isLoading = true) }
        val response = withContext(Dispatchers.IO) { viewModel.paymentRepository.uploadHandheldPhoto("") }
        // Cleared before the code is examined, so every response branch starts with loading off.
        viewModel.state.update { state -> state.copy(isLoading = false) }
        when (response.code) {
            // A 200 with null data does nothing; the callback's argument is forced non-null.
            200 -> (response.data as com.py.hquc.hiwallet.model.VerifyToken?)?.let { vt ->
                viewModel.navigator.h(context, vt.verifyToken) { OrderPaymentHandler(viewModel, 2)(it!!) }
            }
            10007 -> AppContainer.sessionManager().handle(SessionExpiredEvent)
            else -> viewModel.state.update { state ->
                state.copy(error = ErrorModel(true, response.code, response.message.orEmpty()))
            }
        }
    }
}

/** The face verification start of the order screen after the camera permission (NavGraphLambda case 18). */
fun VerifyTokenJob(model: OrderViewModel, context: Context, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { VerifyTokenJob2(model, context)() }
