/*
 * Runs the contact-edit job on the IO dispatcher, then maps its response code onto screen state.
 * 200 marks the recent chat as blockaded, 10007 reports an expired session, and any other code is
 * shown as an error.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditContactViewModel
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import app.proto.AppContainer
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Runs [editContactJob] on IO and handles success, session expiry and error codes.
 */
suspend fun editContactContinuation(viewModel: EditContactViewModel) {
    val response = withContext(Dispatchers.IO) {
        EditContactJob(viewModel).run() as com.py.hquc.hiwallet.model.BaseResponse<*>
    }
    when (response.code) {
        200 -> {
            // Only isBlockade changes, and copy keeps every other chatRecentModel field.
            viewModel.mutableState.update {
                it.copy(
                    chatRecentModel = it.chatRecentModel.copy(
                        isBlockade = 1
                    )
                )
            }
        }

        // State is left untouched on session expiry.
        10007 -> {
            AppContainer.sessionManager().emit(SessionExpiredEvent)
        }

        else -> {
            // The error keeps the raw response code, with no message.
            viewModel.mutableState.update {
                it.copy(error = ErrorModel(isShow = true, code = response.code))
            }
        }
    }
}
