package app.viewmodel.tasks

import android.content.Context
import app.events.types.SessionExpiredEvent
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import factory.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** The camera permission was granted: fetch a verify token and start the face liveness check (NavGraphLambda case 10). */
fun RealVerifiedSubmit2(
    viewModel: RealVerifiedViewModel,
    context: Context,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { viewModel.realVerifiedSubmit(context) }

/** The camera permission was granted: start the transfer-out face verification (NavGraphLambda case 24). */
fun TransferOutVerifyTask(
    viewModel: TransferOutViewModel,
    context: Context,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { TransferOutVerifyTask(viewModel, context)() }

/** Asks the server to send the phone code; a sent code shows the code-sent dialog. */
fun RealVerifiedSubmitAction(viewModel: RealVerifiedViewModel): suspend CoroutineScope.() -> Unit = {
    val response = withContext(Dispatchers.IO) { RealVerifiedSubmit(viewModel) }
    when (response.code) {
        200 -> viewModel.uiState.update { it.copy(verifySuccess = true) }
        10007 -> SessionManager.getInstance().emit(SessionExpiredEvent)
        else -> viewModel.uiState.update { it.copy(error = ErrorModel(true, response.code, response.message.orEmpty())) }
    }
}

/** The face SDK's result for a transfer out: a failed or refused check shows the face-detection failure (the alarm). */
internal fun TransferOutFaceResult(viewModel: TransferOutViewModel, passed: Any?): Any? {
    if (passed != true) {
        viewModel._state.update { it.copy(alarm = ErrorModel(true)) }
    }
    return Unit
}
