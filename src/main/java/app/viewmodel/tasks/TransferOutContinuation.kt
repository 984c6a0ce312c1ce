/*
 * Sends a transfer-out request after a local trade-password check. The password is screened before
 * any network work, then loading is raised and the transfer job runs on IO. The response code
 * picks the outcome. Success stores the returned TransferModel and emits a success effect. 10007
 * ends the session. 10020 may clear the saved trade password. Any other code shows an error with
 * the server message.
 */
package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.events.types.TransferOutSuccessEvent
import kotlinx.coroutines.Dispatchers
import app.proto.AppContainer
import app.rules.AppPrefs
import app.support.PasswordPatterns
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.TransferModel
import com.py.hquc.hiwallet.model.TransferOutRequest
import app.state.copy
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Validates the trade password, then:
 * - sets loading, runs transferOutJob on IO, handles codes 200/10007/10020, emits navigation on success.
 */
suspend fun transferOutContinuation(
    request: TransferOutRequest,
    viewModel: TransferOutViewModel,
    clearPassword: Boolean,
) {
    // A failing password returns with error 10012, before loading is set or a request is made.
    if (!PasswordPatterns.isBasicPassword(request.tradePassword)) {
        viewModel._state.update { it.copy(error = ErrorModel(isShow = true, code = 10012)) }
        return
    }

    viewModel._state.update { it.copy(isLoading = true) }

    val response = withContext(Dispatchers.IO) {
        TransferOutJob(viewModel, request).run()
    }

    when (response.code) {
        200 -> {
            // On success isLoading stays true. With null data, only loading is reset and no effect
            // is emitted.
            response.data?.let { model ->
                viewModel._state.update { it.copy(transferModel = model as TransferModel) }
                viewModel.effectFlow.emit(TransferOutSuccessEvent)
            } ?: viewModel._state.update { it.copy(isLoading = false) }
        }

        10007 -> {
            viewModel._state.update { it.copy(isLoading = false) }
            // Loading is reset before the session expiry is reported.
            AppContainer.sessionManager.onSessionExpired(SessionExpiredEvent)
        }
        10020 -> {
            // The saved trade_password preference is cleared only when the caller asks for it. The
            // error is shown either way.
            if (clearPassword) {
                AppPrefs.putString(AppPrefs.prefs(), "trade_password", "")
            }
            viewModel._state.update {
                it.copy(
                    isLoading = false,
                    error = ErrorModel(isShow = true, code = response.code, msg = response.message ?: ""),
                )
            }
        }

        else -> viewModel._state.update {
            it.copy(
                isLoading = false,
                error = ErrorModel(isShow = true, code = response.code, msg = response.message ?: ""),
            )
        }
    }
}
