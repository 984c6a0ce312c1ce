/*
 * Runs orderLoadTask2 for the given type on the IO dispatcher, then stores the pending quick
 * order, hands off an expired session, or records a backError, depending on the response code.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.PendingQuickModel
import app.coroutine.DispatcherHolder
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import factory.SessionManager
import kotlinx.coroutines.withContext

suspend fun LoadPendingQuickOrderTask(viewModel: OrderViewModel, type: Int) =
    withContext(Dispatchers.IO) {
        orderLoadTask2(viewModel, type)
    }.let { result ->
        when (result.code) {
            // On 200 with null data nothing changes; otherwise data is cast to PendingQuickModel
            // before it replaces quickOrderModel.
            200 -> result.data?.let { data ->
                viewModel.updateState(
                    viewModel.stateFlow.value.copy(
                        quickOrderModel = data as PendingQuickModel
                    )
                )
            }
            10007 -> {
                SessionManager.lazyInstance.handleSessionExpired(SessionExpiredEvent)
            }
            else -> {
                // Only the response code goes into this ErrorModel; the server message is not
                // passed along.
                viewModel.updateState(
                    viewModel.stateFlow.value.copy(
                        backError = ErrorModel(true, result.code)
                    )
                )
            }
        }
    }
