/*
 * Sends a message into the current chat session with chat type 1 and the customer flag set, and
 * returns the raw response. The contentType argument is passed through as temporaryId.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.request.SendMessageRequest
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

internal suspend fun customerChatSendTask(vm: CustomerChatViewModel, content: String, contentType: String) : BaseResponse<*> {
    return vm.sessionStore.sendMessage(
        SendMessageRequest(
            chatRecentListId = vm.state.value.model.chatRecentListId,
            chatType = 1,
            message = content,
            temporaryId = contentType,
            isCustomer = true
        )
    )
}
