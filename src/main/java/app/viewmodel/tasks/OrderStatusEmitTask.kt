/*
 * Emits one OrderStatusUpdated action, carrying the given order status, into the view model's
 * events, and returns once emit returns.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.OrderStatusModel
import com.py.hquc.hiwallet.viewmodel.BottomToTopWebViewViewModel
import app.event.BottomToTopAction

class OrderStatusEmitTask(
    private val viewModel: BottomToTopWebViewViewModel,
    private val orderStatus: OrderStatusModel
) {
    suspend operator fun invoke() {
        viewModel.events.emit(BottomToTopAction.OrderStatusUpdated(orderStatus))
    }
}
