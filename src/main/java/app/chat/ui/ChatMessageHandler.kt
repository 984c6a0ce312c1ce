/*
 * Forwards a chat model to the customer chat view model: if it has a remark, that message is
 * removed first, then its message is sent.
 */
package app.chat.ui

import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

class ChatMessageHandler(

    private val customerChatViewModel: CustomerChatViewModel,
) : (ChatModel) -> Unit {

    fun applyChatModel(chatModel: ChatModel) {
        chatModel.remark?.let {
            customerChatViewModel.removeMessage(it)
        }
        customerChatViewModel.sendMessage(chatModel.message)
    }

    override fun invoke(p1: ChatModel) {
        this.applyChatModel(p1)
    }
}
