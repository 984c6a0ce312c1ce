package app.viewmodel.tasks

import androidx.biometric.BiometricPrompt.PromptInfo
import app.event.BiometricPromptEvent
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel

suspend fun buyPendingQuickCollectCoroutine(
    viewModel: BuyPendingQuickViewModel,
    listener: PromptInfo,
    action: ViewModelAuthCallback
) {
    viewModel.mutableEvents.emit(
        BiometricPromptEvent(listener, action)
    )
}
