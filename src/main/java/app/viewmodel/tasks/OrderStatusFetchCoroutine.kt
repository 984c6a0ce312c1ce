/*
 * Loads one order's details by id on the IO dispatcher and writes the result into the order status
 * view model's state. Code 200 stores the quick order data, 10007 raises the session-expiry event,
 * and any other code records a back error.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PendingQuickModel
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer

suspend fun OrderStatusFetchCoroutine(viewModel: OrderStatusViewModel, orderId: Int) {
    val response = withContext(Dispatchers.IO) { viewModel.orderRepository.getDetailById(orderId) }
    when (response.code) {
        200 -> {
            // A 200 with a null body returns without touching state.
            val data = response.data as PendingQuickModel? ?: return
            viewModel.updateState(viewModel.state.value.copy(quickOrderModel = data))
        }
        // Session expired
        10007 -> {
            AppContainer.eventBus().emit(SessionExpiredEvent)
        }
        else -> {
            // Only the response code is recorded here; no message is passed.
            viewModel.updateState(
                viewModel.state.value.copy(
                    backError = ErrorModel(true, response.code)
                )
            )
        }
    }
}
