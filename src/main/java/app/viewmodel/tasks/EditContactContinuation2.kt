/*
 * Runs the contact job on the IO dispatcher, then branches on the response code. Code 200 marks
 * the chat's recent model as not a contact and emits ContactUpdatedEvent. Code 10007 goes to the
 * session manager, and any other code becomes a visible error in the UI state.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditContactViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.events.types.SessionExpiredEvent
import app.state.EditContactUiState
import app.proto.AppContainer.sessionManager

/** Sends the contact request on [Dispatchers.IO] and applies the result to the UI state. */
@Suppress("UNCHECKED_CAST")
suspend fun EditContactViewModel.loadContact() {
    val response = withContext(Dispatchers.IO) { EditContactLoadJob(this@loadContact)() } as BaseResponse<*>
    when (response.code) {
        200 -> {
            mutableState.update {
                it.copy(
                    chatRecentModel = (state.value as EditContactUiState).chatRecentModel.copy(
                        isContact = false,
                    ),
                )
            }
            // The event is emitted only after the state update, so collectors reacting to it
            // already see isContact as false.
            mutableEvents.emit(ContactUpdatedEvent)
        }
        10007 -> sessionManager().handle(SessionExpiredEvent)
        else -> {
            mutableState.update {
                it.copy(
                    error = ErrorModel(isShow = true, code = response.code),
                )
            }
        }
    }
}
