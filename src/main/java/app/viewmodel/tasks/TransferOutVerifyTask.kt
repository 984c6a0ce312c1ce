/*
 * Fetches a verify token for a transfer out, with isLoading set around the request, then hands the
 * token on. On code 200 the token and a callback go to r_2.h, and the callback passes the value it
 * receives, with the view model, to TransferOutFaceResult. Code 10007 posts a SessionExpiredEvent,
 * and any other code sets error.
 */
package app.viewmodel.tasks

import android.content.Context
import androidx.navigation.r_2
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.VerifyToken
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager as SessionNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class TransferOutVerifyTask(
    private val viewModel: TransferOutViewModel,
    private val context: Context
) {
    suspend operator fun invoke() {
        viewModel._state.update { it.copy(isLoading = true) }

        val response = withContext(Dispatchers.IO) {
            TransferOutFetchJob(viewModel).run()
        }

        viewModel._state.update { it.copy(isLoading = false) }

        when (response.code) {
            200 -> {
                // If data is not a VerifyToken or has no token, nothing further happens.
                val token = (response.data as? VerifyToken)?.verifyToken ?: return
                val callback: (Any?) -> Any? = { passed -> TransferOutFaceResult(viewModel, passed) }
                r_2.h(context, token, callback)
            }
            10007 -> {
                SessionNotifier.instance.post(SessionExpiredEvent)
            }
            else -> {
                viewModel._state.update { it.copy(error = ErrorModel(true, response.code, response.message.orEmpty())) }
            }
        }

    }
}
