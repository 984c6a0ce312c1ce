/*
 * Loads photo and video totals for the given type, with isLoading raised around the request so the
 * UI can show progress.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.CustomerImageVideoTotalModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Dispatchers
import com.py.hquc.hiwallet.viewmodel.MediaRootViewModel
import kotlinx.coroutines.withContext

internal suspend fun mediaRootLoadTask(vm: MediaRootViewModel, type: Int) {
    vm.state.update { it.copy(isLoading = true) }
    val resp = withContext(Dispatchers.IO) { MediaRootLoad(vm, type) }
    when (resp.code) {
        // Null data leaves the previous totals in place.
        200 -> {
            (resp.data as CustomerImageVideoTotalModel?)?.let { data ->
                vm.state.update { it.copy(photos = data.imageTotal, videos = data.videoTotal) }
            }
        }
        10007 -> AppContainer.sessionManager().emit(SessionExpiredEvent)
        else -> {}
    }
    // Reached after every response code, so isLoading is cleared after success, session expiry or
    // any other code alike.
    vm.state.update { it.copy(isLoading = false) }
}
