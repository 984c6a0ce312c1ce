/*
 * Drives the forgot-password submit. Loading is raised, ForgetPasswordSubmitTask is called on IO,
 * and then loading is cleared. A 200 code then sets verifySuccess, and any other code becomes a
 * visible error carrying the server message.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.ForgetPasswordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy

/** Runs forgetPasswordSubmitTask on IO while the submitting flag is set,
 *  then records the verification success or the error. */
suspend fun forgetPasswordContinuation(viewModel: ForgetPasswordViewModel) {
    viewModel.uiState.update { it.copy(isLoading = true) }
    val response = withContext(Dispatchers.IO) {
        ForgetPasswordSubmitTask(viewModel)
    }
    // Loading is cleared before the code is checked, so it drops on both success and failure.
    viewModel.uiState.update { it.copy(isLoading = false) }
    if (response.code == 200) {
        viewModel.uiState.update { it.copy(verifySuccess = true) }
    } else {
        // A null message becomes an empty msg.
        viewModel.uiState.update {
            it.copy(
                error = ErrorModel(
                    isShow = true,
                    code = response.code,
                    msg = response.message ?: ""
                )
            )
        }
    }
}
