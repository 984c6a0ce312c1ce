package app.ui.member

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import app.rules.AppPrefs
import app.state.copy
import app.viewmodel.tasks.LoginRequest
import com.py.hquc.hiwallet.viewmodel.LoginViewModel
import kotlinx.coroutines.launch

/** Quick login: once the biometric prompt succeeds, signs in with the email and login password stored by the biometric setup. */
class LoginBiometricCallback(private val viewModel: LoginViewModel) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val email = AppPrefs.getString("email", "") ?: ""
        val password = AppPrefs.getString("login_password", "") ?: ""
        viewModel.updateState(viewModel.stateFlow.value.copy(email = email, password = password))
        viewModel.viewModelScope.launch { viewModel.LoginRequest(true) }
    }
}
