/*
 * Saves edited user info through a job on the IO dispatcher. Success is announced as a one-shot
 * event rather than a state flag, while other failures land in state as an error.
 */
package app.viewmodel.tasks

import app.state.copy
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel
import app.events.types.EditUserInfoSaved
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun EditUserInfoSubmit(viewModel: EditUserInfoViewModel) {
    val response = withContext(Dispatchers.IO) {
        EditUserInfoSaveJob(viewModel).run()
    }
    when (response.code) {
        200 -> {
            viewModel.events.emit(EditUserInfoSaved)
        }
        10007 -> {
            // Code 10007 hands control to the session manager's expiry handling and leaves the
            // state untouched.
            AppContainer.sessionManager().handleExpired(SessionExpiredEvent)
        }
        else -> {
            viewModel.state.update {
                it.copy(error = ErrorModel(true, response.code, response.message ?: ""))
            }
        }
    }
}
