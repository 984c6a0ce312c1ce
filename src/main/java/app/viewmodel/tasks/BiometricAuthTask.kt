package app.viewmodel.tasks

import androidx.biometric.BiometricPrompt
import app.events.types.BiometricPromptEvent
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

/** Asks the order screen to show the biometric prompt; [callback] submits once it passes. */
fun BiometricAuthTask(
    viewModel: OrderViewModel,
    promptInfo: BiometricPrompt.PromptInfo,
    callback: ViewModelAuthCallback
): suspend CoroutineScope.() -> Unit = {
    viewModel.events.emit(BiometricPromptEvent(promptInfo, callback))
}
