package app.viewmodel.tasks

import androidx.biometric.BiometricPrompt
import app.rules.AppPrefs
import app.state.copy
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel
import kotlinx.coroutines.flow.update

/**
 * Answer of the biometric prompt opened from the biometric setting: on success the checked
 * password is kept for later biometric use (type 1: sign-in password and account, otherwise the
 * trade password) and the screen shows its success result.
 */
class BiometricPromptCallback(
    private val viewModel: BiometricViewModel,
    private val kind: Int
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val state = viewModel.state.value
        val model = state.biometricModel
        if (model.type == 1) {
            AppPrefs.putInt("biometric_login_user_id", model.userId)
            AppPrefs.putString("email", model.email)
            AppPrefs.putString("login_password", state.passwordText)
        } else {
            AppPrefs.putString("trade_password", state.passwordText)
        }
        viewModel.uiState.update { it.copy(showSuccess = true, passwordText = "") }
    }
}
