/*
 * Requests a verify token while showing a loading flag, then routes on the status code: a 200
 * token goes on with the context and a callback, 10007 signals session expiry, and other codes
 * record an error.
 */
package app.viewmodel.tasks

import android.content.Context
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.VerifyToken
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import factory.SessionManager
import app.state.copy
import app.tasks.NavCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun sellPendingVerifyTask(
    viewModel: SellPendingViewModel,
    context: Context,
) {
    viewModel.mutableState.update { it.copy(isLoading = true) }
    val result = withContext(Dispatchers.IO) { viewModel.submitEvents.uploadHandheldPhoto("") }
    // Loading is cleared before the code is examined, so every branch, including errors, sees it
    // false.
    viewModel.mutableState.update { it.copy(isLoading = false) }
    when(result.code) {
        200 -> {
            (result.data as VerifyToken?)?.let {
                androidx.navigation.r_2.h(context, it.verifyToken, NavCallback(viewModel, 23))
            }
        }
        10007 -> {
            SessionManager.instance.emit(SessionExpiredEvent)
        }
        else -> {
            // A null message becomes an empty string so the error model always receives text.
            viewModel.mutableState.update { it.copy(error = ErrorModel(true, result.code, result.message ?: "")) }
        }
    }
}
