package app.ui.member

import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.PaymentSettingLoad
import com.py.hquc.hiwallet.viewmodel.PaymentSettingViewModel
import kotlinx.coroutines.launch

class PaymentSettingLoadCoroutine(private val paymentSettingViewModel: PaymentSettingViewModel) {
    fun run() {
        paymentSettingViewModel.viewModelScope.launch {
            PaymentSettingLoad(paymentSettingViewModel)
        }
    }
}
