package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.viewmodel.CUsedAccountManagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun CUsedAccountManagerViewModel.usedAccountLoadTask() {
    val res = withContext(Dispatchers.IO) { usedService.fetchUsedAccounts() }
    when (res.code) {
        200 -> {
            val data = res.data
            if (!data.isNullOrEmpty()) {
                mutableState.update { it.copy(currencyList = data, currencyType = data.first().code) }
            }
        }

        10007 -> {
            AppContainer.sessionManager().handleEvent(SessionExpiredEvent)
        }
    }
}
