/*
 * Finishes the sub-order whose id is in the current order state, returning the repository's
 * result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.OrderViewModel

internal suspend fun orderCancelContinuation(model: OrderViewModel) =
    model.orderRepository.finishSubOrder(model.stateFlow.value.subOrderModel.subOrderId)
