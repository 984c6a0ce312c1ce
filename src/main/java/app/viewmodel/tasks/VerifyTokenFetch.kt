/*
 * Wraps the uploadHandheldPhoto call in the loading flag. isLoading is set before the IO call and
 * cleared as soon as the response arrives, before any branch runs, so every response-code branch
 * runs with isLoading already false.
 */
package app.viewmodel.tasks

import android.content.Context
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import app.tasks.NavCallback
import app.state.copy
import com.py.hquc.hiwallet.model.VerifyToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.proto.AppContainer
import app.events.types.UiGlobalEvent

suspend fun SellPendingQuickViewModel.fetchVerifyToken(context: Context) {
    mutableState.update { it.copy(isLoading = true) }
    val response = withContext(Dispatchers.IO) {
        loadingEvents.uploadHandheldPhoto("")
    }
    mutableState.update { it.copy(isLoading = false) }
    when (response.code) {
        200 -> {
            (response.data as VerifyToken?)?.apply {
                navigator.h(context, verifyToken, NavCallback(this@fetchVerifyToken, 20))
            }
        }
        10007 -> {
            AppContainer.globalEventBus().emit(UiGlobalEvent.TokenExpired)
        }
        else -> {
            mutableState.update { it.copy(
                error = ErrorModel(true, response.code, response.message ?: ""),
            ) }
        }
    }
}
