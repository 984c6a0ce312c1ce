/*
 * Builds a placeholder chat entry, puts it first in the view model's chat list and returns its
 * generated id, which is also stored in the entry's remark.
 */
package app.viewmodel.tasks

import app.state.copy
import app.rules.AppPrefs
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import kotlinx.coroutines.flow.update

class AddTempChatMessage(
    private val viewModel: CustomerChatViewModel,
    private val targetId: String,
    private val listId: Int
) {

    operator fun invoke(): String {
        // The id is "temp_" plus the current epoch millis, so 12345 gives "temp_12345"; calls
        // within the same millisecond share an id.
        val tempMsgId = "temp_${System.currentTimeMillis()}"
        val chatId = viewModel.state.value.model.chatRecentListId
        val sendTime = System.currentTimeMillis()
        val userId = AppPrefs.sharedPreferences
            .getInt("user_id", 0)
        val tempMsg = ChatModel(
            chatType = 1,
            message = targetId,
            recentListId = chatId,
            sendTime = sendTime,
            senderId = userId,
            remark = tempMsgId
        )

        val updatedList =
            (viewModel.state.value.chatList ?: emptyList<Any?>())
                .toMutableList()
                .apply {
                    // Inserting at index 0 puts the newest entry first; a null chat list starts
                    // out empty.
                    add(0, tempMsg)
                }

        viewModel.uiState.update {
            it.copy(
                chatList = updatedList,
                caseId = listId,
                message = ""
            )
        }
        return tempMsgId
    }
}
