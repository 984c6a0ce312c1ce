/*
 * Runs sellPendingContinuation on the IO dispatcher and copies a Boolean response into the
 * canChangeFee state. Code 10007 dispatches SessionExpiredEvent, and other failures return
 * silently.
 */
package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import app.state.copy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun sellPendingCheckTask(viewModel: SellPendingViewModel) {
    val response = withContext(Dispatchers.IO) {
        sellPendingContinuation(viewModel)
    }
    if (response.code != 200) {
        if (response.code == 10007) {
            AppContainer.sessionManager().dispatch(SessionExpiredEvent)
        }
        return
    }
    // Data that is null or not a Boolean leaves canChangeFee unchanged, just as every non-200 code
    // does.
    val canChangeFee = response.data as? Boolean ?: return
    viewModel.mutableState.update { it.copy(canChangeFee = canChangeFee) }
}
