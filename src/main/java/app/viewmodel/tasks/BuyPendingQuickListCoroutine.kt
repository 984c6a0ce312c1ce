/*
 * Fetches data through loadMyInfo on the IO dispatcher and reacts by response code; codes other
 * than 200 and 10007 are dropped without any event or state change.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import app.proto.AppContainer
import app.events.types.PendingQuickBankEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BuyPendingQuickViewModel.buyPendingQuickList() {
        val response = withContext(Dispatchers.IO) {
            loadMyInfo()
        }
        when (response.code) {
            200 -> {
                // A null data payload becomes an empty list, and an empty list emits no event.
                val list = response.data as List<String>? ?: emptyList()
                if (list.isNotEmpty()) {
                    mutableEvents.emit(PendingQuickBankEvent(list))
                }
            }

            10007 -> {
                AppContainer.sessionManager().handleSessionExpired(SessionExpiredEvent)
            }

            else -> {}
        }
    }
