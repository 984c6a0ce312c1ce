/*
 * Sends a phone-change request built from the view model's current request, with type set to 1, on
 * the IO dispatcher. The response code then either marks the submit as successful, raises the
 * global session-expiry event, or stores an error.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditPhoneViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer

suspend fun EditPhoneSubmitCoroutine(viewModel: EditPhoneViewModel) {
    val req = viewModel.state.value.request.copy(type = 1)
    val response = withContext(Dispatchers.IO) { viewModel.messageEvent.changePhone(req) }
    when (response.code) {
        200 -> viewModel.mutableState.update { it.copy(submitSuccess = true) }
        // Session expired
        10007 -> AppContainer.eventBus().emit(SessionExpiredEvent)
        else -> viewModel.mutableState.update {
            // Any other code becomes an error model; a null message falls back to an empty string.
            it.copy(
                error = ErrorModel(true, response.code, response.message.orEmpty())
            )
        }
    }
}
