/*
 * Fetches the currency config on the IO dispatcher and stores the list in state on success. Code
 * 10007 raises SessionExpiredEvent, and any other code is ignored without setting an error.
 */
package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.viewmodel.CUsedAccountManagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy
import com.py.hquc.hiwallet.model.CurrencyModel

suspend fun CUsedAccountManagerViewModel.usedAccountLoadTask() {
    val res = withContext(Dispatchers.IO) { progressEvent.fetchConfig() }
    when (res.code) {
        200 -> {
            val data = res.data as List<CurrencyModel>?
            if (!data.isNullOrEmpty()) {
                // The first currency's code becomes currencyType, e.g. codes A then B select A,
                // while a null or empty list leaves state untouched.
                mutableState.update { it.copy(currencyList = data, currencyType = data.first().code) }
            }
        }

        10007 -> {
            AppContainer.sessionManager().handleEvent(SessionExpiredEvent)
        }
    }
}
