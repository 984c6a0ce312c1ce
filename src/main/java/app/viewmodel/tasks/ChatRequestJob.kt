/*
 * Sends a chat request on the IO dispatcher and routes the response by code: 200 marks the chat as
 * blockaded and emits an order confirmation, 10007 reports an expired session to the session
 * manager, and any other code becomes an error in the UI state.
 */
package app.viewmodel.tasks

import app.state.copy
import app.proto.AppContainer
import app.events.types.OrderConfirmEvent
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Sends the chat request on the IO dispatcher and applies the response to the chat state. */
class ChatRequestJob(private val viewModel: ChatViewModel) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) { chatRequestLoader(viewModel) }
        when (response.code) {
            200 -> {
                // Built from the current chatBaseModel with isBlockade set to 1, and stored before
                // the confirmation event goes out.
                viewModel.uiState.update { state ->
                    state.copy(chatBaseModel = viewModel.state.value.chatBaseModel.copy(isBlockade = 1))
                }
                viewModel.effects.emit(OrderConfirmEvent)
            }
            10007 -> AppContainer.sessionManager().emit(SessionExpiredEvent)
            else -> viewModel.uiState.update { state ->
                state.copy(error = ErrorModel(true, response.code, response.message.orEmpty()))
            }
        }
    }
}
