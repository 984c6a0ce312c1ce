package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun buyPendingLoadTask(
    viewModel: BuyPendingViewModel,
) {
    val result = withContext(Dispatchers.IO) { BuyPendingLoader(viewModel) }
    when (result.code) {
        200 -> {
            (result.data as Boolean?)?.let { isAllPermit ->
                viewModel._uiState.update { it.copy(isAllPermit = isAllPermit) }
            }
        }
        10007 -> {
            SessionManager.instance.emit(SessionExpiredEvent)
        }
    }
}
