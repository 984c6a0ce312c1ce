/*
 * Runs registerSubmitTask on the IO dispatcher and clears isLoading. On code 200 it saves the
 * returned login data to preferences and then emits LoginSuccessEvent; any other code becomes an
 * ErrorModel in state.
 */
package app.viewmodel.tasks

import com.google.gson.Gson
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.events.types.LoginSuccessEvent
import app.rules.AppPrefs
import app.state.copy

class RegisterSubmitJob(private val viewModel: RegisterViewModel) {

    suspend fun run() {
        val rsp = withContext(Dispatchers.IO) { registerSubmitTask(viewModel) }
        // Clearing isLoading before branching means both the success path and the error path end
        // with it false.
        viewModel.state.update { it.copy(isLoading = false) }
        when (rsp.code) {
            200 -> {
                val data = rsp.data as LoginInfoModel
                val json = Gson().toJson(data)
                AppPrefs.put(AppPrefs.preferences(), "user_id", data.userId)
                // tokenHead and token are joined with no separator, so a head "H" and a token "t1"
                // are stored as "Ht1".
                AppPrefs.put(AppPrefs.preferences(), "token", "${data.tokenHead}${data.token}")
                AppPrefs.put(AppPrefs.preferences(), "login_info", json)
                AppPrefs.put(AppPrefs.preferences(), "email_remember", viewModel.stateFlow.value.email)
                // The event is emitted only after all four preference values are written.
                viewModel.events.emit(LoginSuccessEvent)
            }
            else -> viewModel.state.update { it.copy(error = ErrorModel(true, rsp.code, rsp.message.orEmpty())) }
        }
    }
}
