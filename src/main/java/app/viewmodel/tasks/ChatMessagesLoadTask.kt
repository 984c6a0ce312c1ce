package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun chatMessagesLoadTask(
    viewModel: CustomerChatViewModel,
) {
    val result = withContext(Dispatchers.IO) { CustomerChatLoader(viewModel) }
    when (result.code) {
        200 -> {
            result.data?.let { models ->
                viewModel._sessionStore.update { it.copy(caseList = models) }
            }
        }
        10007 -> {
            SessionManager.instance.emit(SessionExpiredEvent)
        }
    }
}
