/*
 * Submits a password reset by passing the current state's email, verification code and new
 * password to messageEvents.forgetPassword, and returns its result.
 */
package app.viewmodel.tasks

import app.state.ForgetPasswordUiState
import com.py.hquc.hiwallet.viewmodel.ForgetPasswordViewModel

suspend fun ForgetPasswordViewModel.submit(): Any? {
    val s = state.value as ForgetPasswordUiState
    return messageEvents.forgetPassword(s.email, s.verifyCode, s.password)
}
