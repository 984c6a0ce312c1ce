package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.ForgetPasswordViewModel

suspend fun ForgetPasswordViewModel.submit(): Any? {
    val s = state.value as ForgetPasswordUiState
    return messageEvents.resetPasswordByEmail(s.email, s.verifyCode, s.password)
}
