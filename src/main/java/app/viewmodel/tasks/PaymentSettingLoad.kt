/*
 * Loads payment settings on the IO dispatcher and maps the response code to a new list, a
 * session-expiry event or an error in state.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.PaymentSettingViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun PaymentSettingViewModel.loadPaymentSettings() {
    when (val response = withContext(Dispatchers.IO) { paymentSettingContinuation(this@loadPaymentSettings) } as BaseResponse<List<PaymentSettingModel>>) {
        else -> {
            when (response.code) {
                // A 200 with null data keeps the previous list.
                200 -> response.data?.let { data -> state.update { it.copy(list = data) } }
                // Code 10007 emits the expiry event without touching state, and all other codes
                // store an ErrorModel.
                10007 -> SessionManager.instance.emit(SessionExpiredEvent)
                else -> state.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "", 0)) }
            }
        }
    }
}
