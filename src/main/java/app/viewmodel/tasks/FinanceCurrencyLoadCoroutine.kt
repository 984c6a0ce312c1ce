/*
 * Loads currencies on the IO dispatcher. On code 200 it puts the list into UI state; on 10007 it
 * posts a session-expired event; other codes are dropped without any state change.
 */
package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.state.copy
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun financeCurrencyLoadCoroutine(viewModel: FinanceViewModel) {
    val res = withContext(Dispatchers.IO) {
        FinanceLoader(viewModel)
    }
    when (res.code) {
        200 -> {
            val data = res.data as List<CurrencyModel>?
            if (!data.isNullOrEmpty()) {
                // The first currency's code becomes currencyType; for a list [A, B], A is
                // selected. A null or empty list keeps the old list and selection.
                viewModel.uiState.update { it.copy(currencyList = data, currencyType = data.first().code) }
            }
        }
        10007 -> SessionManager.expiredFlow().postEvent(SessionExpiredEvent)
        else -> {}
    }
}
