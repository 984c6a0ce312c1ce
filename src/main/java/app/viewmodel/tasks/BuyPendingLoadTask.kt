/*
 * Runs the pending-buy loader on the IO dispatcher, then maps its status code onto view-model
 * state: a 200 stores the permit flag and 10007 broadcasts session expiry.
 */
package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy

internal suspend fun buyPendingLoadTask(
    viewModel: BuyPendingViewModel,
) {
    val result = withContext(Dispatchers.IO) { BuyPendingLoader(viewModel) }
    when (result.code) {
        200 -> {
            (result.data as Boolean?)?.let { isAllPermit ->
                viewModel.mutableState.update { it.copy(isAllPermit = isAllPermit) }
            }
        }
        // Code 10007 only emits the session event and leaves state untouched; any other code is
        // silently ignored.
        10007 -> {
            SessionManager.instance.emit(SessionExpiredEvent)
        }
    }
}
