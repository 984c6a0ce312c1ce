/*
 * Runs the account-unlock request on the IO dispatcher and turns the response into UI state,
 * either marking the unlock as successful or recording an error.
 */
package app.viewmodel.tasks

import app.rules.AppPrefs
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.AccountLockedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy

internal suspend fun AccountLockedViewModel.submitAccountLocked() {
    when (val response = withContext(Dispatchers.IO) { accountLockedContinuation(this@submitAccountLocked) } as BaseResponse<*>) {
        else -> {
            // On success, the email held in state is saved under email_remember before
            // unlockSuccess is set.
            if (response.code == 200) {
                AppPrefs.put(AppPrefs.prefs(),"email_remember", state.value.email)
                uiState.update { it.copy(unlockSuccess = true) }
            } else {
                // Every other code becomes an ErrorModel, and a null message is stored as empty.
                uiState.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
            }
        }
    }
}
