/*
 * Submits a transfer-out order by passing the request to the view model's transferEvents. It
 * returns the BaseResponse unchanged and leaves handling of the response code to the caller.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.TransferOutRequest
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel

class TransferOutJob(
    private val viewModel: TransferOutViewModel,
    private val request: TransferOutRequest
) {
    suspend fun run(): BaseResponse<Any?> {
        return viewModel.transferEvents.submitTransferOrder(request)
    }
}
