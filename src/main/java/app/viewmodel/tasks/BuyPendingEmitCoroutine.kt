/*
 * Forwards a biometric prompt configuration and its authentication callback to the view model's
 * event stream, so that a collector can show the prompt.
 */
package app.viewmodel.tasks

import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.PromptInfo
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import app.events.types.BiometricPromptEvent

suspend fun buyPendingEmitCoroutine(viewModel: BuyPendingViewModel, cipher: PromptInfo, callback: AuthenticationCallback) {
    viewModel.mutableEvents.emit(BiometricPromptEvent(cipher, callback))
}
