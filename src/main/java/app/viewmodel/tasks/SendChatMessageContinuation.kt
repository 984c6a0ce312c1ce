package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.SendMessageRequest
import com.py.hquc.hiwallet.viewmodel.ChatViewModel

suspend fun ChatViewModel.sendChatMessage(content: String, recipientId: String): Any {
    val base = (state.value as ChatUiState).chatBaseModel
    return imageStore.sendMessage(
        SendMessageRequest(
            chatRecentListId = base.chatRecentListId,
            contentType = 1,
            content = content,
            fromMemberId = base.toMemberId,
            toMemberId = recipientId,
        ),
    )
}
