/*
 * Loads a list of quick bank entries on the IO dispatcher and emits it as a PendingQuickBankEvent.
 * A 10007 code triggers session expiry handling, and other codes do nothing.
 */
package app.viewmodel.tasks

import app.events.types.PendingQuickBankEvent
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sellPendingQuickLoadCoroutine(viewModel: SellPendingQuickViewModel) {
    val response = withContext(Dispatchers.IO) {
        SellPendingQuickLoader(viewModel)
    }
    when (response.code) {
        // 10007: the session token has expired
        10007 -> {
            SessionManager.getInstance().handleSessionExpired(SessionExpiredEvent)
        }
        200 -> {
            // A null payload becomes an empty list, and an empty list emits no event.
            val list = response.data as List<String>? ?: emptyList()
            if (list.isNotEmpty()) {
                viewModel.effectFlow.emit(PendingQuickBankEvent(list))
            }
        }
    }
}
