package app.viewmodel.tasks

import app.coroutine.DispatcherHolder
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import factory.SessionManager
import kotlinx.coroutines.withContext

suspend fun LoadPendingQuickOrderTask(viewModel: OrderViewModel, type: Int) =
    withContext(Dispatchers.IO) {
        OrderLoadTask2(viewModel, type)
    }.let { result ->
        when (result.code) {
            200 -> result.data?.let { data ->
                viewModel.updateState(
                    viewModel.stateFlow.nodes.value.copy(
                        quickOrderModel = data
                    )
                )
            }
            10007 -> {
                SessionManager.lazyInstance.handleSessionExpired(SessionExpiredEvent)
            }
            else -> {
                viewModel.updateState(
                    viewModel.stateFlow.nodes.value.copy(
                        backError = ErrorModel(handleError = true, code = result.code)
                    )
                )
            }
        }
    }
