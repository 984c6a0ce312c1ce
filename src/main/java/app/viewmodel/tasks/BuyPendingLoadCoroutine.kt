/*
 * Refreshes the pending buy list on the IO dispatcher. A 10007 code triggers session expiry
 * handling, 200 stores the list in state, and any other code changes nothing.
 */
package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import app.state.copy
import kotlinx.coroutines.withContext

suspend fun buyPendingLoadCoroutine(viewModel: BuyPendingViewModel) {
    val response = withContext(Dispatchers.IO) {
        buyPendingRefreshCoroutine(viewModel)
    }
    when (response.code) {
        // 10007: the session token has expired
        10007 -> {
            SessionManager.getInstance().handleSessionExpired(SessionExpiredEvent)
        }
        200 -> {
            // A null or non-list payload returns early, so the previous quick list stays in place
            // instead of being emptied.
            val list = response.data as? List<*> ?: return
            viewModel.mutableState.update { it.copy(quickList = list) }
        }
    }
}
