package app.viewmodel.tasks

import androidx.biometric.v_2
import androidx.biometric.w_2
import app.events.types.BiometricPromptEvent
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel

class BiometricSyncJob(
    private val viewModel: BiometricViewModel,
    private val promptCallback: v_2,
    private val cryptoObject: w_2
) {

    suspend fun run() {
        viewModel.events.emit(BiometricPromptEvent(promptCallback, cryptoObject))
    }
}
