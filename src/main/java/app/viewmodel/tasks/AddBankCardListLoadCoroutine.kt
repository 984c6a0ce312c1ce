/*
 * Fetches the bank card list on the IO dispatcher and acts on its code. A 10007 code hands off to
 * the session manager, 200 stores the list in UI state, and any other code is ignored.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun addBankCardListLoadCoroutine(viewModel: AddBankCardViewModel) {
    val response = withContext(Dispatchers.IO) {
        addBankCardFetchCoroutine(viewModel)
    }
    when (response.code) {
        // 10007: the session token has expired
        10007 -> {
            SessionManager.getInstance().handleSessionExpired(SessionExpiredEvent)
        }
        200 -> {
            // A null or non-list payload becomes an empty list, so the stored list is cleared
            // rather than left stale.
            val list = response.data as? List<*> ?: emptyList<Any>()
            viewModel._uiState.update { it.copy(bankCodeList = list) }
        }
    }
}
