package app.viewmodel.tasks

import app.events.types.BiometricPromptEvent
import com.py.hquc.hiwallet.viewmodel.LoginViewModel

private suspend fun loginBiometricFlowCoroutine(
    viewModel: LoginViewModel,
    authCallback: androidx.biometric.v_2?,
    authOptions: androidx.biometric.w_2
) {
    viewModel.events.emit(BiometricPromptEvent(authCallback,authOptions))
}
