/*
 * Loads chat data through ChatRequestLoader on Dispatchers.IO and records the outcome in the view
 * model's uiState. Success marks the chat with status 1, code 10007 signals an expired session,
 * and other codes set an ErrorModel.
 */
package app.viewmodel.tasks

import app.events.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ChatLoadJob(
    private val viewModel: ChatViewModel
) {

    suspend fun run() {
        val response = withContext(Dispatchers.IO) {
            ChatRequestLoader(viewModel).run()
        }

        when (response.code) {
            200 -> {
                viewModel.uiState.update {
                    // Only status changes here; copy carries over the rest of chatBaseModel.
                    it.copy(chatBaseModel = it.chatBaseModel.copy(status = 1))
                }
            }
            10007 -> {
                AppContainer.getSessionManager().sendEvent(SessionExpiredEvent)
            }
            else -> {
                viewModel.uiState.update {
                    it.copy(error = ErrorModel(true, response.code, response.message ?: ""))
                }
            }
        }
    }
}
