package app.viewmodel.tasks

import app.events.types.BiometricPromptEvent
import androidx.biometric.BiometricPrompt.PromptInfo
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
