package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.SendMessageModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Sends the text [content] of the contact chat, shown in the list under the temporary id [tempMessageId]:
 * on success the message takes its server id and is marked sent, when refused (blocked) it is taken out
 * and the error shown, otherwise it is marked failed.
 */
class ChatSendCall(
    private val viewModel: ChatViewModel,
    private val content: String,
    private val tempMessageId: String
) {
    suspend fun call() {
        val response = withContext(Dispatchers.IO) { viewModel.sendChatMessage(content, tempMessageId) }
        val models = (viewModel.state.value.chatList as List<ChatModel>).toMutableList()
        val index = models.indexOfFirst { it.remark == tempMessageId }
        when (response.code) {
            200 -> {
                val model = response.data as SendMessageModel? ?: return
                if (index != -1) {
                    models[index] = models[index].copy(id = model.chatHistoryId, sendStatus = 1)
                    viewModel.uiState.update { it.copy(chatList = models) }
                }
            }
            10007 -> AppContainer.sessionManager().emit(SessionExpiredEvent)
            70003 -> {
                if (index != -1) models.removeAt(index)
                viewModel.uiState.update {
                    it.copy(chatList = models, error = ErrorModel(true, response.code, response.message ?: ""))
                }
            }
            else -> {
                if (index != -1) models[index] = models[index].copy(sendStatus = 2)
                viewModel.uiState.update {
                    it.copy(chatList = models, error = ErrorModel(true, response.code, response.message ?: ""))
                }
            }
        }
    }
}
