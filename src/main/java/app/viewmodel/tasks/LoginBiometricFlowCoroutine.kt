/*
 * Emits a BiometricPromptEvent on the view model's events, carrying both arguments in the order
 * they are declared.
 */
package app.viewmodel.tasks

import app.events.types.BiometricPromptEvent
import com.py.hquc.hiwallet.viewmodel.LoginViewModel

suspend fun loginBiometricFlowCoroutine(
    viewModel: LoginViewModel,
    authCallback: androidx.biometric.BiometricPrompt.PromptInfo,
    authOptions: androidx.biometric.BiometricPrompt.AuthenticationCallback
) {
    viewModel.events.emit(BiometricPromptEvent(authCallback,authOptions))
}
