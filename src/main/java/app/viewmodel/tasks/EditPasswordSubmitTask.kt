package app.viewmodel.tasks

import androidx.lifecycle.viewModelScope
import app.events.types.SessionExpiredEvent
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditLoginPwdViewModel
import com.py.hquc.hiwallet.viewmodel.EditTradePwdViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Changes the sign-in password (type 1) from the original one to the new one. */
fun submitLoginPassword(viewModel: EditLoginPwdViewModel): Job = viewModel.viewModelScope.launch {
    val state = viewModel.state.value
    viewModel.mutableState.update { it.copy(isLoading = true) }
    val response = withContext(Dispatchers.IO) {
        viewModel.messageEvent.changePassword(1, state.newPwd, state.originalPwd)
    }
    when (response.code) {
        200 -> viewModel.mutableState.update { it.copy(isLoading = false, editSuccess = true) }
        10007 -> SessionManager.getInstance().handleSessionExpired(SessionExpiredEvent)
        else -> viewModel.mutableState.update {
            it.copy(isLoading = false, error = ErrorModel(true, response.code, response.message ?: ""))
        }
    }
}

/** Changes the trade password (type 2) from the original one to the new one. */
fun submitTradePassword(viewModel: EditTradePwdViewModel): Job = viewModel.viewModelScope.launch {
    val state = viewModel.state.value
    viewModel.mutableState.update { it.copy(isLoading = true) }
    val response = withContext(Dispatchers.IO) {
        viewModel.messageEvent.changePassword(2, state.newPwd, state.originalPwd)
    }
    when (response.code) {
        200 -> viewModel.mutableState.update { it.copy(isLoading = false, editSuccess = true) }
        10007 -> SessionManager.getInstance().handleSessionExpired(SessionExpiredEvent)
        else -> viewModel.mutableState.update {
            it.copy(isLoading = false, error = ErrorModel(true, response.code, response.message ?: ""))
        }
    }
}
