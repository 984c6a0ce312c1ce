/*
 * Returns the request channel's recent summary for the given index, passing the response back
 * unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.MediaRootViewModel

suspend fun MediaRootLoad(viewModel: MediaRootViewModel, index: Int) : BaseResponse<*> {
    return viewModel.requestChannel.loadRecentSummary(index)
}
