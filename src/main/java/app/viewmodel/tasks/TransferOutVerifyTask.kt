package app.viewmodel.tasks

import android.content.Context
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager as SessionNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class TransferOutVerifyTask(
    private val viewModel: TransferOutViewModel,
    private val context: Context
) {
    suspend operator fun invoke() {
        viewModel._state.update { it.copy(loading = true) }

        val response = withContext(Dispatchers.IO) {
            TransferOutFetchJob(viewModel)()
        }

        viewModel._state.update { it.copy(loading = false) }

        when (response.code) {
            200 -> {
                val token = response.data?.verifyToken ?: return
                val callback: () -> Unit = { viewModel._state.update { it.copy(dialogMessage = null) } }
                viewModel.navigator.h(context, token, callback)
            }
            10007 -> {
                SessionNotifier.instance.post(SessionExpiredEvent)
            }
            else -> {
                viewModel._state.update { it.copy(errorModel = ErrorModel(true, response.code, response.message.orEmpty())) }
            }
        }

    }
}
