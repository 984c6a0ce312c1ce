/*
 * Launches loadPaymentSettings in the view model's scope, which ties the load to the view model's
 * life, and each run() call starts another load.
 */
package app.ui.member

import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.loadPaymentSettings
import com.py.hquc.hiwallet.viewmodel.PaymentSettingViewModel
import kotlinx.coroutines.launch

class PaymentSettingLoadCoroutine(private val paymentSettingViewModel: PaymentSettingViewModel) {
    fun run() {
        paymentSettingViewModel.viewModelScope.launch {
            paymentSettingViewModel.loadPaymentSettings()
        }
    }
}
