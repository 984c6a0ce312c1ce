/*
 * Runs notificationRefresh on the IO dispatcher, then writes the outcome into the view model's
 * state flow: the list on 200, session-expiry handling on 10007, an ErrorModel for any other code.
 */
package app.viewmodel.tasks

import app.coroutine.DispatcherHolder
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.NotificationViewModel
import factory.SessionManager
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update
import app.state.copy

suspend fun LoadNotificationsTask(viewModel: NotificationViewModel) 
{
        val result = withContext(Dispatchers.IO) {
            notificationRefresh(viewModel)
        }
        when (result.code) {
            200 -> {
                val list = result.data as List<*>?
                if (list != null) {
                    viewModel.state.update { it.copy(notificationList = list) }
                }
            }
            10007 -> {
                SessionManager.lazyInstance.handleSessionExpired(SessionExpiredEvent)
            }
            else -> {
                // A missing server message becomes an empty string, so the error always carries a
                // non-null msg.
                val error = ErrorModel(isShow = true, code = result.code, msg = result.message ?: "")
                viewModel.state.update { it.copy(error = error) }
            }
        }
    
}
