/*
 * Sends both texts, in order, as one list to sessionStore.sendCaseMessages and returns its
 * response.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

internal suspend fun CustomerChatSender(viewModel: CustomerChatViewModel, sessionId: Int, text1: String, text2: String): BaseResponse<Any?> {
    return viewModel.sessionStore.sendCaseMessages(sessionId, listOf(text1, text2))
}
