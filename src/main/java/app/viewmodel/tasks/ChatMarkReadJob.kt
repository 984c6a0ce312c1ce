/*
 * Marks every message in the chat list as read and publishes the result as a new list in the UI
 * state.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import kotlinx.coroutines.flow.update

class ChatMarkReadJob(private val viewModel: CustomerChatViewModel) {
    suspend operator fun invoke() {
        // A mutable copy is edited, so the list held in state is never changed in place.
        val list = (viewModel.state.value.chatList as List<ChatModel>).toMutableList()
        for (i in list.indices) {
            val item = list[i]
            if (!item.isRead) {
                list[i] = item.copy(isRead = true)
            }
        }
        viewModel.uiState.update { state -> state.copy(chatList = list) }
    }
}
