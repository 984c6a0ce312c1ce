/*
 * Sends the bank card held in the current state to the server on the IO dispatcher. The reply code
 * then becomes either a success flag, session-expiry handling or an error in state.
 */
package app.viewmodel.tasks

import app.state.copy
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditBankCardViewModel
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun EditBankCardSubmit(viewModel: EditBankCardViewModel) {
    val response = withContext(Dispatchers.IO) {
        viewModel.messageEvent.updateBankCard(viewModel.state.value.bankCardModel)
    }
    when (response.code) {
        200 -> {
            viewModel.mutableState.update { it.copy(editBankCardSuccess = true) }
        }
        // Code 10007 goes to the session manager instead of the error branch, so no error is
        // written to state for it.
        10007 -> {
            AppContainer.sessionManager().handle(SessionExpiredEvent)
        }
        else -> {
            viewModel.mutableState.update {
                it.copy(error = ErrorModel(true, response.code, response.message ?: ""))
            }
        }
    }
}
