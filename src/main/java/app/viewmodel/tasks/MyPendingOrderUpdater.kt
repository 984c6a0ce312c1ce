/*
 * Applies a status change to the matching pending order, checking the buy list before the sell
 * list, and hands the changed list over on the main dispatcher.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.OrderStatusModel
import com.py.hquc.hiwallet.model.PendingOrderModel
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MyPendingOrderUpdater(
    viewModel: MyPendingViewModel,
    orderStatus: OrderStatusModel
) {
    (viewModel.stateFlow.value.buyList as List<PendingOrderModel>).toMutableList().apply {
        // Edits a mutable copy, so state changes only through UpdateBuyOrders, and only the first
        // order with a matching id is replaced.
        find { it.orderId == orderStatus.id }?.let {
            set(indexOf(it), it.copy(status = orderStatus.status))
            withContext(Dispatchers.Main) {
                UpdateBuyOrders(viewModel, this@apply)
            }
            // Returning here stops a buy-list match from also touching the sell list; if neither
            // list matches, nothing happens.
            return
        }
    }
    (viewModel.stateFlow.value.sellList as List<PendingOrderModel>).toMutableList().apply {
        find { it.orderId == orderStatus.id }?.let {
            set(indexOf(it), it.copy(status = orderStatus.status))
            withContext(Dispatchers.Main) {
                UpdateSellOrders(viewModel, this@apply)
            }
            return
        }
    }
}
