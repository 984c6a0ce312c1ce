package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.ForgetTradePwdViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Mails a verification code to the user's address; success shows the "code sent" dialog. */
suspend fun ForgetTradePwdSend(viewModel: ForgetTradePwdViewModel) {
    val response = withContext(Dispatchers.IO) { ForgetTradePwdTask(viewModel)() }
    when (response.code) {
        200 -> viewModel.uiState.update { it.copy(verifySuccess = true) }
        10007 -> AppContainer.sessionManager().handleExpired(SessionExpiredEvent)
        else -> viewModel.uiState.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
    }
}

/** Sets the new trade password with the mailed code; success shows the "changed" dialog. */
suspend fun ForgetTradePwdSubmitJob(viewModel: ForgetTradePwdViewModel) {
    val form = viewModel.state.value
    viewModel.uiState.update { it.copy(isLoading = true) }
    val response = withContext(Dispatchers.IO) {
        viewModel.countDown.forgetTradePassword(form.email, form.verifyCode, form.password)
    }
    viewModel.uiState.update { it.copy(isLoading = false) }
    when (response.code) {
        200 -> viewModel.uiState.update { it.copy(submitSuccess = true) }
        10007 -> AppContainer.sessionManager().handleExpired(SessionExpiredEvent)
        else -> viewModel.uiState.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
    }
}
