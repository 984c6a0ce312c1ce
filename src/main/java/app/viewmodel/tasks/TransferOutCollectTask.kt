/*
 * Emits a BiometricPromptEvent carrying the constructor's PromptInfo and ViewModelAuthCallback on
 * the view model's effectFlow. No authentication result is read or handled here.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import app.events.types.BiometricPromptEvent
import androidx.biometric.BiometricPrompt.PromptInfo

class TransferOutCollectTask(
    private val viewModel: TransferOutViewModel,
    private val biometricCallback: PromptInfo,
    private val dialogCallback: ViewModelAuthCallback
) {

    suspend operator fun invoke() {
        viewModel.effectFlow.emit(BiometricPromptEvent(biometricCallback, dialogCallback))
    }
}
