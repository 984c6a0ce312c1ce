/*
 * Loads a page of chat records on the IO dispatcher, with isLoading set before the call and
 * cleared after it. On success the records are appended to the current chat list, or replace it
 * when no chatHistoryId is set.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.events.types.SessionExpiredEvent as LoginExpiredEvent

/**
 * 聊天应用逻辑。
 * 异步加载聊天记录，并合并到当前消息列表。
 */
suspend fun ChatLoader(viewModel: ChatViewModel) {
    viewModel.updateState(
        viewModel.state.value.copy(
            isLoading = true
        )
    )

    val response = withContext(Dispatchers.IO) {
        ChatPartnerLoader(viewModel) as BaseResponse<*>
    }
    // Loading is cleared before the code is checked, so it is reset whatever code comes back.
    viewModel.updateState(
        viewModel.state.value.copy(
            isLoading = false
        )
    )
    when (response.code) {
        10007 -> {
            SessionManager.instance.invalidateSession(LoginExpiredEvent)
        }

        200 -> {
            val responseData = response.data as List<ChatModel>?
            responseData?.let { responseData ->
                // 一页不足 40 条时视为已加载完
                val isEnd = responseData.size < 40
                // When chatHistoryId is null the held list is cleared first. For example, 40 held
                // items and 25 received leave 25 items with isLastPage true; with an id set they
                // leave 65.
                val currentList = viewModel.state.value.chatList.toMutableList()
                if (viewModel.state.value.chatHistoryId == null)
                    currentList.clear()
                currentList.addAll(
                    responseData.map {
                        it.copy(
                            sendStatus = 1
                        )
                    }
                )
                viewModel._uiState.update {
                    it.copy(
                        isLastPage = isEnd,
                        chatList = currentList)
                }
            }
        }
    }
}
