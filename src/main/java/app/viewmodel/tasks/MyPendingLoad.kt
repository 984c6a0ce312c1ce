/*
 * Passes the config fetch through unchanged, so the caller reads the response code itself.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel

suspend fun MyPendingLoad(viewModel: MyPendingViewModel) : BaseResponse<Any?> {
    return viewModel.pendingRequests.fetchConfig()
}
