package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun buyPendingLoadCoroutine(viewModel: BuyPendingViewModel) {
    val response = withContext(Dispatchers.IO) {
        BuyPendingRefreshCoroutine(viewModel)
    }
    when (response.code) {
        // 10007: the session token has expired
        10007 -> {
            SessionManager.getInstance().handleSessionExpired(SessionExpiredEvent)
        }
        200 -> {
            val list = response.data ?: emptyList()
            viewModel.mutableState.update { it.copy(quickList = list) }
        }
    }
}
