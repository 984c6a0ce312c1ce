/*
 * Loads the login bulletin on the IO dispatcher. On a 200 response with data, it stores the detail
 * text and whether to show it, then emits an order-confirm effect. Session expiry is passed to the
 * session manager.
 */
package app.viewmodel.tasks

import app.events.types.OrderConfirmEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import app.proto.AppContainer
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy

/**
 * Fetches the login bulletin on IO and shows it when its detail is not blank.
 *
 * @param viewModel main screen ViewModel
 */
suspend fun mainBulletinContinuation(viewModel: MainViewModel) {
    val response = withContext(Dispatchers.IO) {
        MainLoadTask(viewModel)
    }
    when (response.code) {
        200 -> {
            // Null data leaves state unchanged and emits no effect.
            response.data?.let { data ->
                viewModel._state.update {
                    // A blank or whitespace-only detail is still stored but hidden.
                    it.copy(
                        showLoginBulletin = !data.detail.isBlank(),
                        loginBulletin = data.detail
                    )
                }
                val e = OrderConfirmEvent
                viewModel.effects.emit(e)
            }

        }

        // Codes other than 200 and 10007 are ignored.
        10007 -> AppContainer.sessionManager().onSessionExpired(SessionExpiredEvent)
    }
}
