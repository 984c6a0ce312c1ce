/*
 * Fetches a chat order list on the IO dispatcher and writes it into the view model's UI state,
 * picking the buy or sell list by chat type; a 10007 code instead emits a session-expired event.
 */
package app.viewmodel.tasks

import app.state.copy
import app.proto.AppContainer
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * 聊天室数据加载器 — 拉取列表数据
 *
 * 二段式协作：
 *   前段 → 协程在IO线程调用 ChatLoadCoroutine() 获取数据
 *   后段 → 按 chatType 更新对应列表，会话过期时发送过期事件
 */
object ChatHistoryLoader {
    suspend fun execute(viewModel: ChatViewModel, chatType: Int) {
        val result = withContext(Dispatchers.IO) {
            chatLoadCoroutine(viewModel, chatType)
        }
        // Codes other than 200 and 10007 fall through with no state change and no error shown.
        when (result.code) {
            200 -> {
                // A 200 with null data returns early and leaves both lists as they were.
                val list = result.data as List<*>? ?: return
                @Suppress("UNCHECKED_CAST")
                val typedList = list as List<com.py.hquc.hiwallet.model.ChatOrderModel>
                val flow = viewModel.uiState
                // Only chatType 1 targets the buy list; any other value, such as 0 or 2, replaces
                // the sell list.
                if (chatType == 1) {
                    flow.update { it.copy(buyOrderList = typedList) }
                } else {
                    flow.update { it.copy(sellOrderList = typedList) }
                }
            }
            10007 -> {
                AppContainer.sessionManager().emit(SessionExpiredEvent)
            }
        }
    }
}
