/*
 * Requests the detail of the given order through the router and returns the response unchanged.
 * State is not touched, so the caller handles the code.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel

public suspend fun PendingOrderDetailViewModel.pendingOrderDetailLoad(orderId: Int): BaseResponse<Any?> {
    val viewModel: PendingOrderDetailViewModel = this
    return viewModel.router.getOrderDetail(orderId)
}
