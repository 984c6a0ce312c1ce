package app.viewmodel.tasks

import app.rules.AppPrefs
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import kotlinx.coroutines.flow.update

class AddTempChatMessage(
    private val viewModel: CustomerChatViewModel,
    private val targetId: String,
    private val listId: Int
) {

    operator fun invoke() {
        val tempMsgId = "temp_${System.currentTimeMillis()}"
        val chatId = viewModel.state.value.model.chatRecentListId
        val sendTime = System.currentTimeMillis()
        val userId = AppPrefs.sharedPreferences
            .getInt("user_id", 0)
        val tempMsg = ChatModel(
            charType = 1,
            fileSize = 0,
            targetId = targetId,
            chatRecentListId = chatId,
            sendTime = sendTime,
            senderId = userId,
            msgId = tempMsgId,
            audioDuration = 0
        )

        val updatedList =
            viewModel.state.value.chatList
                .toMutableList()
                .apply {
                    add(0, tempMsg)
                }

        viewModel.uiState.update {
            it.copy(
                chatList = updatedList,
                listId = listId,
                message = targetId
            )
        }
    }
}
