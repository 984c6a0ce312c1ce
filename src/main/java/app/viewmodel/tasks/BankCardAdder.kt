/*
 * Submits the add-bank-card request off the main thread and maps the response code onto the view
 * model: code 10007 invalidates the session, 200 sets addBankCardSuccess, and any other code shows
 * an error with the response message, or an empty one if it is null.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.events.types.SessionExpiredEvent as LoginExpiredEvent

suspend fun BankCardAdder(viewModel: AddBankCardViewModel) {
    // The submit task runs on the IO dispatcher, and the branches below resume on the caller's
    // context.
    val response = withContext(Dispatchers.IO) {
        AddBankCardSubmitTask(viewModel)()
    }
    when (response.code) {
        10007 -> {
            SessionManager.instance.invalidateSession(LoginExpiredEvent)
        }
        200 -> {
            viewModel._uiState.update {
                it.copy(
                    addBankCardSuccess = true
                )
            }
        }
        else -> {
            viewModel._uiState.update {
                it.copy(
                    error = ErrorModel(isShow = true,
                        code = response.code,
                        msg = response.message ?: ""
                    )
                )
            }
        }
    }
}
