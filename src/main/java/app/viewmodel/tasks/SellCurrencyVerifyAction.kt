package app.viewmodel.tasks

import android.content.Context
import app.events.types.SessionExpiredEvent
import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.VerifyToken
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import factory.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The face verification start of the sell screen after the camera permission (NavGraphLambda case 17):
 * fetches a verify token and hands it to the face SDK; its answer goes to [SellCurrencyFaceResult].
 */
fun SellCurrencyVerifyAction(model: SellCurrencyViewModel, context: Context, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    model.state.update { it.copy(isLoading = true) }
    @Suppress("UNCHECKED_CAST")
    val response = withContext(Dispatchers.IO) { SellCurrencySubmit(model) as BaseResponse<VerifyToken> }
    model.state.update { it.copy(isLoading = false) }
    when (response.code) {
        200 -> response.data?.let { model.navigator.h(context, it.verifyToken, SellCurrencyFaceResult(model)) }
        10007 -> SessionManager.instance.send(SessionExpiredEvent)
        else -> model.state.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
    }
}
