/*
 * Acts as a (ChatModel) -> Unit callback that resends a chat model: any message named by remark is
 * removed first, then model.message is sent through the view model.
 */
package app.chat

import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel

class ChatModelHandler(
    private val chatViewModel: ChatViewModel, private val type: Int
) : (ChatModel) -> Unit {

    override fun invoke(model: ChatModel) {

        when (type) {

            0 -> {
                // A null remark skips the removal, and the send still happens.
                model.remark?.let { chatViewModel.removeMessage(it) }

                chatViewModel.sendMessage(model.message)
            }

            else -> {

                model.remark?.let {
                    chatViewModel.removeMessage(it)
                }

                chatViewModel.sendMessage(model.message)
            }
        }
    }
}
