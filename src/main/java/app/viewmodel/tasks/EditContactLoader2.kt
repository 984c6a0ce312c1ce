/*
 * Loads another user's info on the IO dispatcher and stores it in the model's mutable state as
 * userModel. A 200 response with a null payload leaves the state unchanged.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.OtherUserInfoModel
import com.py.hquc.hiwallet.viewmodel.EditContactViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun editContactLoader2(model: EditContactViewModel) {
    val response = withContext(Dispatchers.IO) { EditContactLoader.execute(model) }
    when (response.code) {
        200 -> {
            val data = response.data as OtherUserInfoModel?
            if (data != null) {
                model.mutableState.update { it.copy(userModel = data) }
            }
        }
        // Code 10007 emits the session-expired event to the session manager instead of setting an
        // error.
        10007 -> SessionManager.instance.emit(SessionExpiredEvent)
        else -> model.mutableState.update {
            it.copy(error = ErrorModel(true, response.code))
        }
    }
}
