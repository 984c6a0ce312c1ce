/*
 * Submits the contact edit off the main thread, then maps the response code to one of three
 * outcomes: a success event, a session-expiry signal, or an error stored in state.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditContactUserInfoViewModel
import app.proto.AppContainer
import app.events.types.EditContactUserInfoSuccessEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun EditContactUserInfoSubmitter(viewModel: EditContactUserInfoViewModel) {
    // Only the submit call runs on the IO dispatcher; the branching below resumes on the caller's
    // context.
    val result = withContext(Dispatchers.IO) {
        editContactUserInfoSubmitCoroutine(viewModel)
    }
    when (result.code) {
        200 -> {
            viewModel.mutableEvents.emit(EditContactUserInfoSuccessEvent)
        }

        // Code 10007 goes to the shared session manager rather than into this view model's state.
        10007 -> {
            AppContainer.sessionManager()
                .emit(SessionExpiredEvent)
        }

        else -> {
            // Any other code becomes an ErrorModel, and a null message is stored as an empty
            // string.
            viewModel.mutableState.update {
                it.copy(
                    error = ErrorModel(
                        true,
                        result.code,
                        result.message.orEmpty()
                    )
                )
            }
        }
    }

}
