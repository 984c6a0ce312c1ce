package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.OrderExpiredModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel

/** Fetches how long a quick buy order's sub orders stay open (the order expiry time). */
class BuyPendingQuickRefresher(private val viewModel: BuyPendingQuickViewModel) {
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(): BaseResponse<OrderExpiredModel?> =
        viewModel.navigationEvent.getUserOrderStats() as BaseResponse<OrderExpiredModel?>
}
