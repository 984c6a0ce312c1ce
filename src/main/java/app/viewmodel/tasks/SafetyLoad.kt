package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SafetyViewModel

suspend fun SafetyViewModel.loadSafety() {
    userRepository.fetchPaymentSettings()
}
