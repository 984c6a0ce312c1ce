package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import factory.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Loads the user's payment methods for the fast buy (the same list as the fast sell's SellPendingQuickFetch). */
fun BuyPendingQuickLoadJob(viewModel: BuyPendingQuickViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val response = withContext(Dispatchers.IO) {
        viewModel.messageEvent.fetchPaymentSettings()
    } as BaseResponse<List<PaymentSettingModel>>
    when (response.code) {
        200 -> viewModel.mutableState.update { it.copy(paymentMethodList = response.data ?: emptyList<PaymentSettingModel>()) }
        // 10007 signals an expired session
        10007 -> SessionManager.getInstance().handleExpired(SessionExpiredEvent)
    }
}
