/*
 * Fetches order history for the given request through the view model's pending repository and
 * returns the result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.MyOrderRequest
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel

suspend fun myPendingFetchTask(
    request: MyOrderRequest,
    viewModel: MyPendingViewModel
) = viewModel.pendingRepository.getMyOrderHistory(request)
