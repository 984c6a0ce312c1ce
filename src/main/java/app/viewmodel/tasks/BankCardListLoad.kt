/*
 * Fetches the bank-card list off the main thread and publishes it into the manager's UI state. An
 * expired session is broadcast through the SessionManager instead, and any other code is dropped
 * without an error in state.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.viewmodel.BankCardManagerViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun BankCardManagerViewModel.bankCardListLoad(): Unit {
    val viewModel: BankCardManagerViewModel = this
    val response = withContext(Dispatchers.IO) { bankCardManagerLoadTask(viewModel) }
    when (response.code) {
        200 -> {
            // A null list becomes empty, so a 200 always replaces earlier cards rather than
            // keeping them.
            val newState = viewModel.uiState.value.copy(bankCardList = response.data ?: emptyList<BankCardModel>())
            viewModel._uiState.update { newState }
            return Unit
        }

        // Session expired
        10007 -> {
            SessionManager.getInstance().send(SessionExpiredEvent)
            return Unit
        }

        else -> Unit
    }
}
