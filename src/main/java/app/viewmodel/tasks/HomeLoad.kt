package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.HomeViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun homeLoad(viewModel: HomeViewModel) {
    val response = withContext(Dispatchers.IO) { viewModel.content }
    when (response.code) {
        200 -> {
            val list = response.data as List<*>?
            if (list != null) {
                viewModel._state.update { s -> s.copy(banners = list) }
            }
        }

        10007 -> {
            val manager = SessionManager.instance
            manager.handleExpired(SessionExpiredEvent)
        }
    }
}
