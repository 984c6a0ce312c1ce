/*
 * Requests a verification token on the IO dispatcher while the loading flag is raised, then
 * branches on the response code. Success navigates onward with the token, code 10007 raises
 * SessionExpiredEvent through the session manager, and any other code is stored as an error in
 * state.
 */
package app.viewmodel.tasks

import android.content.Context
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.tasks.NavCallback
import app.state.copy
import com.py.hquc.hiwallet.model.VerifyToken
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun BuyPendingQuickViewModel.buyPendingQuickVerifyTask(context: Context) {
    mutableState.update { it.copy(isLoading = true) }

    val response = withContext(Dispatchers.IO) { messageEvent.uploadHandheldPhoto("") }
    // Loading is cleared before branching, so every response code path ends with isLoading false.
    mutableState.update { it.copy(isLoading = false) }
    when (response.code) {
        200 -> {
            // A null token on success is dropped silently, with no navigation and no error.
            val data = response.data as VerifyToken?
            if (data != null) {
                navController.h(context, data.verifyToken, NavCallback(this, 18))
            }
        }

        10007 -> {
            AppContainer.sessionManager().handleEvent(SessionExpiredEvent)
        }

        else -> {
            // A missing message becomes empty text, so the error still carries the code.
            val msg = response.message.orEmpty()
            mutableState.update { it.copy(error = ErrorModel(true, response.code, msg)) }
        }
    }
}
