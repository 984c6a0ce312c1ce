package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.SendMessageRequest
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

internal suspend fun customerChatSendTask(vm: CustomerChatViewModel, content: String, contentType: String) : Any? {
    return vm.sessionStore.sendMessage(
        SendMessageRequest(
            list_id = vm.state.nodes.value.model.chatRecentListId,
            type = 1,
            message_content = content,
            remark = contentType
        )
    )
}
