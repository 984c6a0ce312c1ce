/*
 * Loads customer chat cases on the IO dispatcher and, on a 200 with a non-null body, replaces the
 * case list in UI state; 10007 emits session expiry and other codes change nothing.
 */
package app.viewmodel.tasks

import app.state.copy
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
                viewModel.uiState.update { it.copy(caseList = models as List<*>) }
            }
        }
        10007 -> {
            SessionManager.instance.emit(SessionExpiredEvent)
        }
    }
}
