/*
 * Runs the registration request on the IO dispatcher while isLoading is true, then clears loading
 * before choosing the outcome. Code 200 sets verifySuccess, and any other code is stored as an
 * error carrying that code and message.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy

internal suspend fun registerContinuation(model: RegisterViewModel) {
    model.state.update { it.copy(isLoading = true) }
    val result = withContext(Dispatchers.IO) {
        registerRequest(model)
    }
    model.state.update { it.copy(isLoading = false) }
    if (result.code == 200) {
        model.state.update { it.copy(verifySuccess = true) }
    } else {
        // A null server message becomes an empty string in the error.
        model.state.update { it.copy(error = ErrorModel(true, result.code, result.message ?: "")) }
    }
}
