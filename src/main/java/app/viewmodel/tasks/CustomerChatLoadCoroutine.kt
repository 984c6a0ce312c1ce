/*
 * Loads a page of chat history on the IO dispatcher and merges it into the chat list, setting
 * isLoading around the request. A null chatHistoryId is treated as a first load, which replaces
 * the list; otherwise the page is appended after the existing messages.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import kotlinx.coroutines.Dispatchers
import app.proto.AppContainer
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun customerChatLoadCoroutine(viewModel: CustomerChatViewModel) {
    viewModel.uiState.update { it.copy(isLoading = true) }
    val action = withContext(Dispatchers.IO) { customerChatLoadTask(viewModel) } as BaseResponse<List<ChatModel>>
    // isLoading is cleared before the code is checked, so it also resets on errors and on session
    // expiry.
    viewModel.uiState.update { it.copy(isLoading = false) }
    when (action.code) {
        200 -> {
            // A null payload returns early and leaves both the list and isLastPage unchanged.
            val list = action.data ?: return
            // a full page of 40 means more history may follow
            val isLastPage = list.size != 40
            val uiState = viewModel.state.value
            val outList = uiState.chatList.toMutableList()
            if (uiState.chatHistoryId == null) outList.clear()
            outList.addAll(list.map { it.copy(sendStatus = 1) })
            viewModel.uiState.update { it.copy(isLastPage = isLastPage, chatList = outList) }
        }
        10007 -> AppContainer.sessionManager().onSessionExpired(SessionExpiredEvent)
    }
}
