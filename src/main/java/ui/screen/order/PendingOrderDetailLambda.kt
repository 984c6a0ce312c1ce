/*
 * Keeps an open order-detail screen up to date by listening to the shared web-socket event
 * channel. Each `NotifyEvent` of type "SRV_ORDER_CHANGE` triggers a reload of the order currently
 * held in the view model's state.
 */
package ui.screen.order

import app.socket.WebSocketClient
import app.events.NotifyEvent
import app.viewmodel.tasks.PendingOrderDetailLoadTask
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import kotlinx.coroutines.CoroutineScope

class PendingOrderDetailLambda(
    private val viewModel: PendingOrderDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A change of an order on the server reloads the shown order
        WebSocketClient.instance.eventChannel
            .collect {
                // The order id is read from the state at the time of each event, and an id of 0 is
                // skipped.
                if (it is NotifyEvent && it.type == "SRV_ORDER_CHANGE" && viewModel.stateFlow.value.model.orderId != 0) {
                    // The reload runs inside the collect block, so the next channel event is not
                    // handled until it returns.
                    PendingOrderDetailLoadTask(viewModel, viewModel.stateFlow.value.model.orderId)()
                }
            }
    }
}
