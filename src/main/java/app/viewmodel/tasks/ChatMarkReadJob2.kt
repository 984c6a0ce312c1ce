/*
 * Marks every chat in ChatViewModel's list as read by copying each unread entry with isRead = true
 * and publishing the new list through uiState.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.update

class ChatMarkReadJob2(
    private val viewModel: ChatViewModel
) {
    fun run() {
        val newList = (viewModel.state.value.chatList as List<ChatModel>).toMutableList()
        newList.onEachIndexed { index, chatModel ->
            if (!chatModel.isRead) {
                val newModel = chatModel.copy(isRead = true)
                // Assigning by index does not change the list's size, so the ongoing iteration is
                // not disturbed.
                newList[index] = newModel
            }
        }
        viewModel.uiState.update {
            it.copy(chatList = newList)
        }
    }
}
