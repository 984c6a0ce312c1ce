package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ChangeAmountByBuyModel
import com.py.hquc.hiwallet.model.request.ChangeAmountRequest
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel

/** The amount a pending buy order of [request] changes to, as the backend works it out. */
class BuyPendingAmountChanger(
    private val viewModel: BuyPendingViewModel,
    private val request: ChangeAmountRequest
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(): BaseResponse<ChangeAmountByBuyModel> =
        viewModel.navigationEvent.splitOrderAmount(request) as BaseResponse<ChangeAmountByBuyModel>
}
