package app.viewmodel.tasks

import androidx.biometric.v_2
import app.events.types.BiometricPromptEvent
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel

suspend fun buyPendingQuickCollectCoroutine(
    viewModel: BuyPendingQuickViewModel,
    listener: v_2,
    action: ViewModelAuthCallback
) {
    viewModel.mutableEvents.emit(
        BiometricPromptEvent(listener, action)
    )
}
