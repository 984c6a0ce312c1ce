/*
 * Runs the bank card list load task on the IO dispatcher, then, back on the caller's context,
 * posts a session-expired event through SessionManager when the result code is 10007.
 */
package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.BankCardManagerViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bankCardLoadCoroutine(viewModel: BankCardManagerViewModel) {
    val res = withContext(Dispatchers.IO) {
        BankCardListLoadTask(viewModel)()
    }
    // Only an expired session is handled here
    if (res.code == 10007) {
        SessionManager.getInstance().postEvent(SessionExpiredEvent)
    }
}
