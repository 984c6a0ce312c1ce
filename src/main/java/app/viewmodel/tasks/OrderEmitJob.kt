package app.viewmodel.tasks

import app.events.types.OrderConfirmEvent
import com.py.hquc.hiwallet.viewmodel.OrderViewModel

/** The open quick order was completed on the other side: the order screen moves on to its status (OrderConfirmEvent). */
class OrderEmitJob(private val viewModel: OrderViewModel) {
    suspend operator fun invoke() {
        viewModel.events.emit(OrderConfirmEvent)
    }
}
