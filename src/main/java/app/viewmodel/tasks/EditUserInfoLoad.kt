/*
 * Fetches the user detail on the IO dispatcher and, on code 200 with a non-null model, replaces
 * the state's userInfo through updateState.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.UserInfoModel
import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun editUserInfoLoad(viewModel: EditUserInfoViewModel) {
    val response = withContext(Dispatchers.IO) { viewModel.toastHandler.fetchUserDetail() }
    when (response.code) {
        200 -> {
            val model = response.data as UserInfoModel?
            if (model != null) {
                viewModel.updateState(viewModel.state.value.copy(userInfo = model))
            }
        }

        // Hands a session-expired event to the session manager; any other code leaves the state
        // unchanged.
        10007 -> {
            val manager = SessionManager.instance
            manager.handleExpired(SessionExpiredEvent)
        }
    }
}
