/*
 * Asks the UI to show a biometric prompt by emitting the prompt info and its callback together on
 * effectFlow.
 */
package app.viewmodel.tasks

import app.events.types.BiometricPromptEvent
import androidx.biometric.BiometricPrompt.PromptInfo
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel

internal suspend fun SellPendingQuickViewModel.collectBiometric(prompt: PromptInfo, callback: ViewModelAuthCallback) {
    effectFlow.emit(BiometricPromptEvent(prompt, callback))
}
