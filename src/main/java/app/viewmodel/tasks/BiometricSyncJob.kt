/*
 * Hands a biometric prompt to the UI by emitting an event on the view model's events flow. The
 * event carries the PromptInfo held as promptCallback and the AuthenticationCallback held as
 * cryptoObject.
 */
package app.viewmodel.tasks

import app.events.types.BiometricPromptEvent
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel

class BiometricSyncJob(
    private val viewModel: BiometricViewModel,
    private val promptCallback: PromptInfo,
    private val cryptoObject: AuthenticationCallback
) {

    suspend fun run() {
        viewModel.events.emit(BiometricPromptEvent(promptCallback, cryptoObject))
    }
}
