/*
 * Finishes the sub-order held in the view model's current state through the order repository.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.OrderViewModel

internal suspend fun OrderViewModel.orderDetailFetch(): Any? {
    val viewModel: OrderViewModel = this
    // The id comes from the state flow's value at the moment of the call.
    return viewModel.orderRepository.finishSubOrder(viewModel.stateFlow.value.subOrderModel.subOrderId)
}
