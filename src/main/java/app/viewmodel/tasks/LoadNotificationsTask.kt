package app.viewmodel.tasks

import app.coroutine.DispatcherHolder
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.NotificationViewModel
import factory.SessionManager
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

suspend fun LoadNotificationsTask(viewModel: NotificationViewModel) 
{
        val result = withContext(Dispatchers.IO) {
            NotificationRepository(viewModel).load()
        }
        when (result.code) {
            200 -> {
                val list = result.data
                if (list != null) {
                    viewModel.state.update { it.copy(notificationList = list) }
                }
            }
            10007 -> {
                SessionManager.lazyInstance.handleSessionExpired(SessionExpiredEvent)
            }
            else -> {
                val error = ErrorModel(handleError = true, code = result.code, message = result.message ?: "")
                viewModel.state.update { it.copy(error = error) }
            }
        }
    
}
