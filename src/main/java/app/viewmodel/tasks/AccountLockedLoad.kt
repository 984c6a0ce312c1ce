/*
 * Runs the locked-account check on the IO dispatcher and turns its response code into UI state. A
 * loading flag brackets the call, and then either a success flag or an error is set.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.AccountLockedViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import app.state.copy

suspend fun AccountLockedLoad(viewModel: AccountLockedViewModel) {
    viewModel.uiState.update { it.copy(isLoading = true) }
    val response = withContext(Dispatchers.IO) {
        AccountLockedCheckJob(viewModel).run()
    }
    // The flag is cleared before the code is examined, so every outcome leaves isLoading false.
    viewModel.uiState.update { it.copy(isLoading = false) }
    when (response.code) {
        200 -> {
            viewModel.uiState.update { it.copy(verifySuccess = true) }
        }
        else -> {
            viewModel.uiState.update {
                it.copy(error = ErrorModel(true, response.code, response.message ?: ""))
            }
        }
    }
}
