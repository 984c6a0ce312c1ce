/*
 * Runs the contact fetch on the IO dispatcher and maps its result code onto the view model. Code
 * 200 stores the returned ChatRecentModel in state, 10007 emits a session-expired event, and any
 * other code sets a shown error carrying that code.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditContactViewModel
import factory.SessionManager
import com.py.hquc.hiwallet.model.ChatRecentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun editContactSaveCoroutine(viewModel: EditContactViewModel) {
    val res = withContext(Dispatchers.IO) {
        ContactFetcher(viewModel)
    }
    when (res.code) {
        200 -> {
            // A 200 with null data leaves state unchanged and shows no error.
            val data = res.data as ChatRecentModel?
            if (data != null) {
                viewModel.mutableState.update { it.copy(chatRecentModel = data) }
            }
        }
        10007 -> SessionManager.instance.emit(SessionExpiredEvent)
        else -> viewModel.mutableState.update {
            it.copy(error = ErrorModel(isShow = true, code = res.code))
        }
    }
}
