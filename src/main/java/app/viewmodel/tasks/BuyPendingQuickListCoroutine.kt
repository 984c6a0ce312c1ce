package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import app.proto.AppContainer
import event.BuyPendingQuickListEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BuyPendingQuickViewModel.buyPendingQuickList() {
        val response = withContext(Dispatchers.IO) {
            repository.getBuyQuickList()
        }
        when (response.code) {
            200 -> {
                val list = response.data ?: emptyList()
                if (list.isNotEmpty()) {
                    eventFlow.emit(BuyPendingQuickListEvent(list))
                }
            }

            10007 -> {
                AppContainer.sessionManager().handleSessionExpired(SessionExpiredEvent)
            }

            else -> {}
        }
    }
