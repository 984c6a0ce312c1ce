/*
 * Loads customer-service data for one agent on the IO dispatcher, then stores it in the chat view
 * model's state tagged with that agent's id. Depending on the result code, it may instead raise a
 * session-expired event or set an error state.
 */
package app.viewmodel.tasks

import app.state.copy
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.CustomerServiceModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * 客服数据加载器 — 拉取客服数据并写入当前 agentId
 *
 * 二段式协作：
 *   前段 → 协程在IO线程调用 CustomerChatFetchCoroutine() 获取数据
 *   后段 → 更新状态，会话过期时发送过期事件，其他错误写入错误状态
 */
object CustomerServiceLoader {
    suspend fun execute(agentId: Int, viewModel: CustomerChatViewModel) {
        val result = withContext(Dispatchers.IO) {
            customerChatFetchCoroutine(agentId, viewModel)
        }
        when (result.code) {
            200 -> {
                // Null data on a 200 returns without touching state, so any earlier error value
                // stays as it was.
                val newModel = result.data as CustomerServiceModel? ?: return
                viewModel.uiState.update {
                    // The stored model's chatRecentListId is always overwritten with the requested
                    // agentId, whatever the response held.
                    it.copy(
                        model = newModel.copy(chatRecentListId = agentId)
                    )
                }
            }
            10007 -> {
                AppContainer.sessionManager().emit(SessionExpiredEvent)
            }
            else -> {
                // Any other code, for example 500, becomes an ErrorModel flagged true that carries
                // that code.
                viewModel.uiState.update {
                    it.copy(error = ErrorModel(true, result.code))
                }
            }
        }
    }
}
