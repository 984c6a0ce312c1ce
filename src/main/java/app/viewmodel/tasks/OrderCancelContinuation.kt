/*
 * Passes the sub-order id from the model's current state to cancelSubOrder.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.OrderViewModel

internal suspend fun orderCancelContinuation(model: OrderViewModel) =
    model.orderRepository.cancelSubOrder(model.stateFlow.value.subOrderModel.subOrderId)
