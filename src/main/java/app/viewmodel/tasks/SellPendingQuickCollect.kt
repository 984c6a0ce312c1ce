package app.viewmodel.tasks

import androidx.biometric.BiometricPrompt.PromptInfo
import app.events.BiometricPromptEvent
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel

internal suspend fun SellPendingQuickViewModel.collectBiometric(prompt: PromptInfo, callback: ViewModelAuthCallback) {
    effectFlow.emit(BiometricPromptEvent(prompt, callback))
}
