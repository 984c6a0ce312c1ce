package app.viewmodel.tasks

import androidx.biometric.v_2
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import app.events.types.BiometricPromptEvent

suspend fun buyPendingEmitCoroutine(viewModel: BuyPendingViewModel, cipher: v_2, callback: AuthenticationCallback) {
    viewModel.mutableEvents.emit(BiometricPromptEvent(cipher, callback))
}
