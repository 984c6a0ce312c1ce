/*
 * Fetches payment settings through eventSignal.fetchPaymentSettings on the IO dispatcher. On code
 * 200 it replaces paymentMethodList with the result, using an empty list when the data is null.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import factory.SessionManager
import app.events.types.SessionExpiredEvent

class SellCurrencyLoadJob(private val viewModel: SellCurrencyViewModel) {

    suspend fun run() {
        val rsp = withContext(Dispatchers.IO) { viewModel.eventSignal.fetchPaymentSettings() }
        when (rsp.code) {
            200 -> {
                val list = (rsp.data as List<PaymentSettingModel>?) ?: emptyList()
                viewModel.state.update { it.copy(paymentMethodList = list) }
            }

            // Code 10007 emits SessionExpiredEvent; other codes leave the current list as it is.
            10007 -> SessionManager.instance.emit(SessionExpiredEvent)
            else -> {}
        }
    }
}
