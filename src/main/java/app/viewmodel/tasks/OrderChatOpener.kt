package app.viewmodel.tasks

import app.api.ChatRepository
import app.events.types.ChatDisabledEvent
import app.events.types.SessionExpiredEvent
import app.state.copy
import com.py.hquc.hiwallet.model.ChatRecentModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** The chat with the order's other party: its recent-list entry into the state, then the order screen opens the chat. */
suspend fun OrderChatOpener(viewModel: OrderViewModel) {
    val response = withContext(Dispatchers.IO) {
        ChatRepository().getMemberInfo(viewModel.stateFlow.value.subOrderModel.memberId)
    }
    when (response.code) {
        200 -> {
            viewModel.state.update { it.copy(chatRecentModel = response.data as ChatRecentModel) }
            viewModel.events.emit(ChatDisabledEvent)
        }
        10007 -> SessionManager.instance.emit(SessionExpiredEvent)
        else -> viewModel.state.update { it.copy(error = ErrorModel(true, response.code, response.message.orEmpty())) }
    }
}
