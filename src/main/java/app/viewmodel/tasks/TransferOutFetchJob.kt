/*
 * Makes a single uploadHandheldPhoto call on the view model's loadingEvents and returns its
 * response unchanged to the caller.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel

class TransferOutFetchJob(
    private val viewModel: TransferOutViewModel
) {
    suspend fun run(): BaseResponse<*> {
        return viewModel.loadingEvents.uploadHandheldPhoto("")
    }
}
