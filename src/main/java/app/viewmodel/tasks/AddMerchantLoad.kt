/*
 * Fetches the bank card list on the IO dispatcher and, on code 200, stores it as the view model's
 * receive list; code 10007 hands a session-expired event to the session manager.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun addMerchantLoad(viewModel: AddMerchantViewModel) {
    val response = withContext(Dispatchers.IO) { viewModel.accountRepository.fetchBankCardList() }
    when (response.code) {
        200 -> {
            // A null payload leaves the current receive list untouched, and any other response
            // code is ignored.
            val list = response.data as List<*>?
            if (list != null) {
                viewModel.state.update { s -> s.copy(receiveList = list) }
            }
        }

        10007 -> {
            val manager = SessionManager.instance
            manager.handleExpired(SessionExpiredEvent)
        }
    }
}
