package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.ForgetPasswordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Resets the login password with the email code; records the success or the error. */
suspend fun ForgetPasswordSubmit(viewModel: ForgetPasswordViewModel) {
    viewModel.uiState.update { it.copy(isLoading = true) }
    val response = withContext(Dispatchers.IO) { viewModel.submit() } as BaseResponse<*>
    viewModel.uiState.update { it.copy(isLoading = false) }
    if (response.code == 200) {
        viewModel.uiState.update { it.copy(submitSuccess = true) }
    } else {
        viewModel.uiState.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
    }
}
