/*
 * Wraps the supplied PromptInfo and ViewModelAuthCallback in a BiometricPromptEvent and emits it
 * on the view model's effectFlow, so a collector of that flow receives both the prompt settings
 * and the callback.
 */
package app.viewmodel.tasks

import app.events.types.BiometricPromptEvent
import androidx.biometric.BiometricPrompt.PromptInfo
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

class SellPendingCollector(
    private val viewModel: SellPendingViewModel,
    private val pendingState: PromptInfo,
    private val pendingCallback: ViewModelAuthCallback
) {

    suspend fun collect() {
        val event = BiometricPromptEvent(promptInfo = pendingState, callback = pendingCallback)

        viewModel.effectFlow.emit(event)
    }
}
