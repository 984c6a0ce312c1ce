/*
 * Fetches payment settings on the IO dispatcher and publishes them as the list of payment methods,
 * or signals an expired session.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun BuyCurrencyViewModel.loadBuyCurrency() {
    when (val response = withContext(Dispatchers.IO) { accountRepository.fetchPaymentSettings() } as BaseResponse<List<PaymentSettingModel>>) {
        else -> {
            if (response.code == 200) {
                // A 200 with null data publishes an empty list, which clears any methods shown
                // before.
                val data = response.data ?: emptyList()
                mutableState.update { it.copy(paymentMethodList = data) }
            } else if (response.code == 10007) {
                SessionManager.instance.emit(SessionExpiredEvent)
            }
        }
    }
}
