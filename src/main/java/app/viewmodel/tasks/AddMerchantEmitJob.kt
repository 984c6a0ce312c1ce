/*
 * Requests a biometric prompt by emitting an event, carrying the prompt settings and result
 * callback, on the add-merchant view model's event stream.
 */
package app.viewmodel.tasks

import app.events.types.BiometricPromptEvent
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel

suspend fun addMerchantEmitJob(
    viewModel: AddMerchantViewModel,
    promptInfo: androidx.biometric.BiometricPrompt.PromptInfo,
    callback: ViewModelAuthCallback
) {
    viewModel.events.emit(BiometricPromptEvent(promptInfo,callback))
}
