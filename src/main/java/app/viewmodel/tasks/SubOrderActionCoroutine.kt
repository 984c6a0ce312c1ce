/*
 * Releases one sub-order by its id under the given order number, returning the repository response
 * as is.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel

suspend fun subOrderActionCoroutine(viewModel: OrderViewModel, subOrder: SubOrderModel, orderNo: String) =
    viewModel.orderRepository.releaseSubOrder(subOrder.subOrderId, orderNo)
