/*
 * Fetches user info on the IO dispatcher and stores it as userInfo in the model's UI state. Code
 * 10007 hands a session-expired event to the session manager.
 */
package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.state.copy
import com.py.hquc.hiwallet.model.UserInfoModel
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun financeUserLoader(model: FinanceViewModel) {
    val response = withContext(Dispatchers.IO) { FinanceLoader2.execute(model) }
    when (response.code) {
        200 -> {
            val data = response.data as UserInfoModel?
            if (data != null) {
                model.uiState.update { it.copy(userInfo = data) }
            }
        }
        // Every other code is ignored without setting an error, and so is a null payload on 200.
        10007 -> SessionManager.get().handleSessionExpired(SessionExpiredEvent)
    }
}
