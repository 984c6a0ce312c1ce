package app.viewmodel.tasks

import android.util.Patterns
import app.state.ForgetPasswordUiState
import app.state.copy
import com.py.hquc.hiwallet.viewmodel.ForgetPasswordViewModel
import kotlinx.coroutines.flow.update
import util.StringUtils

/** Takes the edited form, then re-derives whether a code can be sent (a valid email, no countdown running) and whether it can be submitted. */
suspend fun ForgetPasswordSubmitter(viewModel: ForgetPasswordViewModel, newState: ForgetPasswordUiState) {
    viewModel.uiState.update { newState }
    viewModel.uiState.update {
        val emailValid = !StringUtils.isEmpty(it.email) && Patterns.EMAIL_ADDRESS.matcher(it.email).matches()
        it.copy(
            canVerifyCode = emailValid && it.tickTime == 0L,
            canSubmit = emailValid && it.verifyCode.length == 6 &&
                !StringUtils.isEmpty(it.password) && !StringUtils.isEmpty(it.passwordConfirm)
        )
    }
}
