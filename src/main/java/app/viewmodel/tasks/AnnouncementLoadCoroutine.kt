/*
 * Loads the bulletin list for the selected tab. The tab index is mapped to a type code and the
 * search runs on the IO dispatcher. A 200 reply replaces bulletinList in the view model's state,
 * and 10007 emits SessionExpiredEvent.
 */
package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.AnnouncementViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy

suspend fun announcementLoadCoroutine(viewModel: AnnouncementViewModel) {
    // Tabs 1 and 2 swap their codes. For example, tab 1 sends type 2, and any unknown index falls
    // back to 0.
    val type = when (viewModel.state.value.tabIndex) {
        0 -> 0
        1 -> 2
        2 -> 1
        else -> 0
    }
    val response = withContext(Dispatchers.IO) {
        viewModel.store.searchVideos(100, viewModel.state.value.searchText, type)
    }
    when (response.code) {
        200 -> {
            val list = response.data
            // Null data skips the update, so the previously shown list stays in place.
            list?.let {
                viewModel._announcementState.update {
                    it.copy(bulletinList = list)
                }
            }
        }
        10007 -> {
            val sessionManager = SessionManager.instance
            sessionManager.emitEvent(SessionExpiredEvent)
        }
    }
}
