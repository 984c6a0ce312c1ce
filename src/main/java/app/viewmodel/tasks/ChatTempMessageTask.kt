/*
 * Adds the user's message to the chat list at once as a local placeholder, then sends it in the
 * background. The placeholder carries a temp_ id in remark, and the same id goes to ChatSendCall,
 * so the sent message can be matched to its list entry.
 */
package app.viewmodel.tasks

import app.state.copy
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import app.rules.AppPrefs
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatTempMessageTask(
    private val viewModel: ChatViewModel,
    private val content: String
) {
    suspend operator fun invoke() {
        // Blank or whitespace-only text adds nothing and sends nothing.
        if (content.isBlank()) return

        val tempMessageId = "temp_${System.currentTimeMillis()}"

        val currentState = viewModel.state.value
        val info = currentState.chatBaseModel

        // Shown in the list right away, before the server confirms the message
        val tempMessage = ChatModel(
            senderId = AppPrefs.sharedPreferences.getInt("user_id", 0),
            chatType = 1,
            sendTime = System.currentTimeMillis(),
            remark = tempMessageId,
            recentListId = info.chatRecentListId,
            message = content,
            sendStatus = 0
        )
        val newList = currentState.chatList.toMutableList()
        newList.add(0, tempMessage)
        viewModel.uiState.update { it.copy(chatList = newList) }

        // Launched in viewModelScope, so invoke returns before the send finishes.
        viewModel.viewModelScope.launch {
            ChatSendCall(viewModel, content, tempMessageId).call()
        }
    }
}
