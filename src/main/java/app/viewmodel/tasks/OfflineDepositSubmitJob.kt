/*
 * Submits the offline deposit on the IO dispatcher, then emits an order confirmation event on 200,
 * passes a session-expired event to the session manager on 10007, and stores any other code and
 * message as an error in the state.
 */
package app.viewmodel.tasks

import app.state.copy
import app.proto.AppContainer
import app.events.types.OrderConfirmEvent
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OfflineDepositViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Submits the offline deposit and reports the outcome. */
class OfflineDepositSubmitJob(private val viewModel: OfflineDepositViewModel) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) { viewModel.refreshOfflineDeposit() }
        when (response.code) {
            // Success leaves the state unchanged; the screen reacts only through the event.
            200 -> viewModel.events.emit(OrderConfirmEvent)
            10007 -> AppContainer.sessionManager().handleSessionExpired(SessionExpiredEvent)
            else -> viewModel.state.update { state ->
                state.copy(error = ErrorModel(true, response.code, response.message.orEmpty()))
            }
        }
    }
}
