package app.viewmodel.tasks

import android.content.Context
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.tasks.NavCallback
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun BuyPendingQuickViewModel.buyPendingQuickVerifyTask(context: Context) {
    mutableState.update { it.copy(isLoading = true) }

    val response = withContext(Dispatchers.IO) { buyQuickService.fetchBuyPendingQuick() }
    mutableState.update { it.copy(isLoading = false) }
    when (response.code) {
        200 -> {
            val data = response.data
            if (data != null) {
                context.navigate(data.verifyToken, NavCallback(this, 18))
            }
        }

        10007 -> {
            AppContainer.sessionManager().handleEvent(SessionExpiredEvent)
        }

        else -> {
            val msg = response.message.orEmpty()
            mutableState.update { it.copy(error = ErrorModel(true, response.code, msg)) }
        }
    }
}
