/*
 * Runs editContactSaveTask on the IO dispatcher, then applies its BaseResponse to the view model's
 * state. A 200 code copies the returned blockade flag into chatRecentModel. Code 10007 emits
 * SessionExpiredEvent through sessionManager, and any other code stores an ErrorModel carrying
 * that code.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.DelBlockadeModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditContactViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer.sessionManager

internal suspend fun EditContactBlockadeUpdater(viewModel: EditContactViewModel) {
    // The cast throws if the task returns anything other than a BaseResponse.
    val result = withContext(Dispatchers.IO) { editContactSaveTask(viewModel) } as BaseResponse<*>
    val v = result.code
    if (v != 200) {
        if (v == 10007) {
            sessionManager().emit(SessionExpiredEvent)
        } else {
            viewModel.mutableState.update {
                it.copy(
                    error = ErrorModel(true, result.code),
                )
            }
        }
    } else {
        // Null data still counts as success, and the elvis default resets isBlockade to 0.
        val model =
            result.data as DelBlockadeModel?
        viewModel.mutableState.update {
            val oldRecent = it.chatRecentModel
            // Only isBlockade changes, and every other field of chatRecentModel is kept.
            it.copy(
                chatRecentModel =
                    oldRecent.copy(
                        isBlockade = model?.isBlockade ?: 0,
                    ),
            )
        }
    }
}
