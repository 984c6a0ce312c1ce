/*
 * Fetches user details on the IO dispatcher and applies them to the view model's state flow.
 * showError decides whether a success also emits a CardTypeChangedEvent carrying loadType and
 * whether a failure is shown as an ErrorModel. A 10007 code always triggers session-expiry
 * handling.
 */
package app.viewmodel.tasks

import app.state.copy
import app.coroutine.DispatcherHolder
import app.events.types.CardTypeChangedEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.UserInfoModel
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel
import factory.SessionManager
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

suspend fun LoadUserInfoTask(showError: Boolean, viewModel: SafetyViewModel, loadType: String)
{
        val result = withContext(Dispatchers.IO) {
            viewModel.userRepository.fetchUserDetail()
        }
        when (result.code) {
            200 -> {
                val data = result.data as UserInfoModel?
                if (data != null) {
                    viewModel.state.update { it.copy(userInfo = data) }
                    // The state is updated before the event is emitted, so a collector reacting to
                    // CardTypeChangedEvent already sees the new userInfo.
                    if (showError) viewModel.events.emit(CardTypeChangedEvent(loadType))
                }
            }
            10007 -> {
                SessionManager.lazyInstance.handleSessionExpired(SessionExpiredEvent)
            }
            else -> {
                // With showError false, a failure is silent, and the state keeps its previous
                // userInfo and error.
                if (showError) {
                    val error = ErrorModel(true, result.code, result.message ?: "")
                    viewModel.state.update { it.copy(error = error) }
                }
            }
        }
}
