package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

/** The request of [sellPendingLoadCoroutine]: the seller's payment methods. */
object SellPendingLoadContinuation {

    @Suppress("UNCHECKED_CAST")
    suspend fun sellPendingRefreshAction(viewModel: SellPendingViewModel): BaseResponse<List<PaymentSettingModel>> =
        viewModel.submitEvents.fetchPaymentSettings() as BaseResponse<List<PaymentSettingModel>>
}
