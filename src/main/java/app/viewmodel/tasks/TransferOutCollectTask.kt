package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import app.events.types.BiometricPromptEvent
import androidx.biometric.v_2

class TransferOutCollectTask(
    private val viewModel: TransferOutViewModel,
    private val biometricCallback: v_2,
    private val dialogCallback: ViewModelAuthCallback
) {

    suspend operator fun invoke() {
        viewModel.effectFlow.emit(BiometricPromptEvent(biometricCallback, dialogCallback))
    }
}
