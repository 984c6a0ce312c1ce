/*
 * Runs addBankCardSubmit on the IO dispatcher, then acts on the response code: 200 updates the
 * card flags in uiState, 10007 hands off to session-expiry handling, and any other code is
 * ignored.
 */
package app.viewmodel.tasks

import app.state.copy
import app.coroutine.DispatcherHolder
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import factory.SessionManager
import kotlinx.coroutines.withContext

suspend fun LoadBankCardsTask(viewModel: AddBankCardViewModel) {
    val result = withContext(Dispatchers.IO) {
        addBankCardSubmit(viewModel)
    }
    when (result.code) {
        200 -> {
            // A null list counts as empty, so no cards gives canSwitch false and isFirstData true,
            // and one card gives the reverse.
            val banks = result.data ?: emptyList()
            viewModel.updateState(
                viewModel.uiState.value.copy(
                    canSwitch = banks.isNotEmpty(),
                    isFirstData = banks.isEmpty()
                )
            )
        }
        10007 -> {
            SessionManager.lazyInstance.handleSessionExpired(SessionExpiredEvent)
        }
    }
}
