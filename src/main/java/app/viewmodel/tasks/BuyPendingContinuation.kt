package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.PendingBuyOrderRequest
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel

/** Submits the pending buy order and returns the repository's result. */
suspend fun buyPendingContinuation(viewModel: BuyPendingViewModel, request: PendingBuyOrderRequest) =
    viewModel.navigationEvent.submitPendingBuyOrder(request)
