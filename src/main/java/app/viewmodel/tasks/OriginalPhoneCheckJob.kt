/*
 * Runs originalPhoneSendCodeTask on the IO dispatcher and records the outcome. Code 200 sets
 * verifySuccess, 10007 emits SessionExpiredEvent, and any other code stores an ErrorModel.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OriginalPhoneViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import factory.SessionManager
import app.events.types.SessionExpiredEvent

class OriginalPhoneCheckJob(private val viewModel: OriginalPhoneViewModel) {

    suspend fun run() {
        val rsp = withContext(Dispatchers.IO) { originalPhoneSendCodeTask(viewModel) }
        // A null response matches no code and falls to else, where the null check makes it a no-op
        // with no state change.
        when (rsp?.code) {
            200 -> viewModel.state.update { it.copy(verifySuccess = true) }
            10007 -> SessionManager.instance.emit(SessionExpiredEvent)
            else -> if (rsp != null) viewModel.state.update {
                it.copy(error = ErrorModel(true, rsp.code, rsp.message.orEmpty()))
            }
        }
    }
}
