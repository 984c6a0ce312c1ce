/*
 * Runs sellPendingRefreshAction on the IO dispatcher and writes its list to paymentMethodList on a
 * 200 reply. The code 10007 emits SessionExpiredEvent, and other codes leave the state unchanged.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun sellPendingLoadCoroutine(viewModel: SellPendingViewModel) {
    val response = withContext(Dispatchers.IO) {
        SellPendingLoadContinuation.sellPendingRefreshAction(viewModel)
    }
    when (response.code) {
        200 -> {
            // Null data becomes an empty list, so a 200 reply without data clears any list shown
            // before.
            val list = response.data ?: emptyList()
            viewModel.mutableState.update { it.copy(paymentMethodList = list) }
        }
        10007 -> {
            val sessionManager = SessionManager.instance
            sessionManager.emitEvent(SessionExpiredEvent)
        }
    }
}
