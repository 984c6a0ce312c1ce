/*
 * Asks the blockade API to remove the block on the chat's member, then reflects the outcome in UI
 * state: success updates the chat model, 10007 signals session expiry, and any other code records
 * an error.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.DelBlockadeModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun chatBlockadeTask(
    viewModel: ChatViewModel,
) {
    val result = withContext(Dispatchers.IO) { viewModel.blockadeApi.delBlockade(viewModel.state.value.chatBaseModel.toMemberId) }
    when(result.code) {
        200 -> {
            // A null body writes 0 into isBlockade instead of keeping the previous value.
            val blockadeModel = result.data as DelBlockadeModel?
            viewModel._uiState.update { it.copy(chatBaseModel = it.chatBaseModel.copy(isBlockade = blockadeModel?.isBlockade ?: 0)) }
        }
        10007 -> {
            SessionManager.instance.emit(SessionExpiredEvent)
        }
        else -> {
            viewModel._uiState.update { it.copy(error = ErrorModel(true,result.code)) }
        }
    }
}
