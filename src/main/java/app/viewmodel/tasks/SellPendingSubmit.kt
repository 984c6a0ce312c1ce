/*
 * Forwards the pending sell order request to dataEvents and returns its response as is. Threading,
 * error handling and state changes are left to the caller.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

public suspend fun SellPendingViewModel.sellPendingSubmit(request: PendingSellOrderRequest): BaseResponse<Any?> {
    val viewModel: SellPendingViewModel = this
    return viewModel.dataEvents.submitPendingSellOrder(request)
}
