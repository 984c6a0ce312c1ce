package app.viewmodel.tasks

import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.PromptInfo
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import events.BiometricPromptEvent

suspend fun buyPendingEmitCoroutine(viewModel: BuyPendingViewModel, cipher: PromptInfo, callback: AuthenticationCallback) {
    viewModel.mutableEvents.emit(BiometricPromptEvent(cipher, callback))
}
