package app.viewmodel.tasks

import androidx.biometric.v_2
import app.events.types.BiometricPromptEvent
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

class SellPendingCollector(
    private val viewModel: SellPendingViewModel,
    private val pendingState: v_2,
    private val pendingCallback: ViewModelAuthCallback
) {

    suspend fun collect() {
        val event = BiometricPromptEvent(state = pendingState, callback = pendingCallback)

        viewModel.effectFlow.emit(event)
    }
}
