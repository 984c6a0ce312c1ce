/*
 * Builds a SendMessageRequest from the chat's current base model plus the given content, sends it
 * through imageStore and returns the response.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.request.SendMessageRequest
import com.py.hquc.hiwallet.viewmodel.ChatViewModel

suspend fun ChatViewModel.sendChatMessage(content: String, recipientId: String): BaseResponse<*> {
    val base = state.value.chatBaseModel
    // chatType is always 1. The recipientId argument fills temporaryId, while toMemberId and
    // chatRecentListId come from the state.
    return imageStore.sendMessage(
        SendMessageRequest(
            chatRecentListId = base.chatRecentListId,
            chatType = 1,
            message = content,
            toMemberId = base.toMemberId,
            temporaryId = recipientId,
        ),
    )
}
