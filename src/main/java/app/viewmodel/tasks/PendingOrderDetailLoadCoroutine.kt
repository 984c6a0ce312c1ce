/*
 * Runs PendingOrderCanceller on the IO dispatcher and reacts to its code. A 200 code emits
 * ChatDisabledEvent, and 10007 hands off to the session manager.
 */
package app.viewmodel.tasks

import app.events.types.ChatDisabledEvent
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.ErrorModel
import app.state.copy
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun pendingOrderDetailLoadCoroutine(viewModel: PendingOrderDetailViewModel) {
    val response = withContext(Dispatchers.IO) {
        PendingOrderCanceller(viewModel)
    }
    // Any code other than 200 or 10007 is stored as an ErrorModel flagged true, and a null message
    // becomes an empty string.
    when (response.code) {
        200 -> viewModel.events.emit(ChatDisabledEvent)
        // 10007: the session token has expired
        10007 -> SessionManager.getInstance().handleSessionExpired(SessionExpiredEvent)
        else -> viewModel.state.update { it.copy(error = ErrorModel(true, response.code, response.message.orEmpty())) }
    }
}
