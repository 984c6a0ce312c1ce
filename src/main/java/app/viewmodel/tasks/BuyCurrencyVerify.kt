/*
 * Starts face verification for a currency purchase. A loading flag brackets a token fetch on the
 * IO dispatcher; a 200 token is then handed with the context to the navigation helper, with a
 * BuyCurrencyFaceResult built from the view model to receive the outcome. Expired sessions go to
 * the SessionManager, and other codes put an ErrorModel in state. BuyCurrencyVerify wraps the call
 * as a coroutine block.
 */
package app.viewmodel.tasks

import app.state.copy
import android.content.Context
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.VerifyToken
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** The face verification start after the camera permission (NavGraphLambda case 11). */
fun BuyCurrencyVerify(model: BuyCurrencyViewModel, context: Context, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = { model.buyCurrencyVerify(context) }

public suspend fun BuyCurrencyViewModel.buyCurrencyVerify(context: Context): Unit {
    val viewModel: BuyCurrencyViewModel = this
    viewModel.mutableState.update { it.copy(isLoading = true) }
    val response: BaseResponse<VerifyToken> = withContext(Dispatchers.IO) { buyCurrencyFetchTask(viewModel) as BaseResponse<VerifyToken> }
    // Loading is cleared before branching, so every later outcome, including the early returns,
    // sees isLoading false.
    viewModel.mutableState.update { it.copy(isLoading = false) }
    when (response.code) {
        200 -> {
            val result: VerifyToken = response.data ?: return Unit
            androidx.navigation.r_2.h(context, result.verifyToken, BuyCurrencyFaceResult(viewModel))
            return Unit
        }

        // Session expired
        10007 -> {
            SessionManager.instance.send(SessionExpiredEvent)
            return Unit
        }

        else -> {
            // The error carries the server's code and message, with a null message stored as an
            // empty string.
            viewModel.mutableState.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
        }
    }
}
