/*
 * Runs homeLoadContinuation on the IO dispatcher and, on code 200, stores its list payload as the
 * home banners.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.HomeViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy

internal suspend fun homeLoad(viewModel: HomeViewModel) {
    val response = withContext(Dispatchers.IO) { homeLoadContinuation(viewModel) }
    when (response.code) {
        200 -> {
            // The list stays untyped, and a null payload leaves the banners untouched.
            val list = response.data as List<*>?
            if (list != null) {
                viewModel.state.update { s -> s.copy(banners = list) }
            }
        }

        // Passes a session-expired event to the session manager.
        10007 -> {
            val manager = SessionManager.instance
            manager.handleExpired(SessionExpiredEvent)
        }
    }
}
