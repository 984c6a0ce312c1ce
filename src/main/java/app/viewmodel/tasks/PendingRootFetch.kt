/*
 * Fetches a currency list on Dispatchers.IO and, on success, stores it in the view model's state
 * with its first entry selected. Any code other than 200 or 10007 returns without changing
 * anything.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.PendingRootViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import app.state.copy
import kotlinx.coroutines.withContext

suspend fun pendingRootFetch(viewModel: PendingRootViewModel) {
    val pendingRootResponse =
        withContext(Dispatchers.IO) {
            PendingRootLoader(viewModel)
        }
    when (pendingRootResponse.code) {
        200 -> {
            val currencyList = pendingRootResponse.data
            // The null-or-empty check keeps first() from throwing. For a list of three, entry 0
            // becomes currencyModel and its code becomes currencyType.
            if (!currencyList.isNullOrEmpty()) {
                viewModel.state.update { state ->
                    state.copy(currencyType = currencyList.first().code,
                        currencyModel = currencyList.first(), currencyList = currencyList)
                }
            }
        }

        // 10007 signals an expired session
        10007 -> {
            SessionManager.getInstance().handleExpired(SessionExpiredEvent)
        }

        else -> {}
    }
}
