package app.viewmodel.tasks

import androidx.biometric.v_2
import app.events.types.BiometricPromptEvent
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel

internal suspend fun SellPendingQuickViewModel.collectBiometric(prompt: v_2, callback: ViewModelAuthCallback) {
    effectFlow.emit(BiometricPromptEvent(prompt, callback))
}
