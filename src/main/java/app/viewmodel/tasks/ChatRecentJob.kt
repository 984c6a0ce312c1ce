/*
 * Sends an appraisal for chatId through the view model's sessionStore, together with the
 * chatRecentListId read from the current state. It returns whatever that call returns.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

class ChatRecentJob(
    private val viewModel: CustomerChatViewModel,
    private val chatId: Int
) {

    suspend fun run(): Any? {
        return viewModel.sessionStore.sendAppraisal(chatId, viewModel.state.value.model.chatRecentListId)
    }
}
