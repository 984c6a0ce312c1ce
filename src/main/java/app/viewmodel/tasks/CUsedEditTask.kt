/*
 * Runs cUsedEditFetch on the IO dispatcher and emits CertificationEvent only when the response
 * code is 200. Code 10007 dispatches SessionExpiredEvent to the session manager, and every other
 * failure returns without any event.
 */
package app.viewmodel.tasks

import app.events.types.CertificationEvent
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.viewmodel.CUsedEditViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cUsedEditTask(viewModel: CUsedEditViewModel) {
    val response = withContext(Dispatchers.IO) {
        cUsedEditFetch(viewModel)
    }
    if (response.code != 200) {
        if (response.code == 10007) {
            AppContainer.sessionManager().dispatch(SessionExpiredEvent)
        }
        return
    }
    viewModel.mutableEvents.emit(CertificationEvent)
}
