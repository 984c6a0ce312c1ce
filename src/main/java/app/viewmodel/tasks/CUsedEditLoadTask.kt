/*
 * Saves the remark on the IO dispatcher, then handles the response on the caller's context. Code
 * 200 sets showSaveSuccess in state, 10007 posts a session-expired event, and any other code is
 * ignored.
 */
package app.viewmodel.tasks

import app.proto.AppContainer
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import com.py.hquc.hiwallet.viewmodel.CUsedEditViewModel
import kotlinx.coroutines.withContext
import app.state.copy

internal suspend fun cUsedEditLoadTask(vm: CUsedEditViewModel) {
    val resp = withContext(Dispatchers.IO) { cUsedEditSaveRemarkCoroutine(vm) }
    when (resp.code) {
        200 -> vm.updateState(vm.state.value.copy(showSaveSuccess = true))
        10007 -> AppContainer.eventBus().handleEvent(SessionExpiredEvent)
        else -> {}
    }
}
