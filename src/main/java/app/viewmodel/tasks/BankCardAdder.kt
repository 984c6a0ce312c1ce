package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.events.types.SessionExpiredEvent as LoginExpiredEvent

suspend fun BankCardAdder(viewModel: AddBankCardViewModel) {
    val response = withContext(Dispatchers.IO) {
        AddBankCardSubmitTask(viewModel)
    }
    when (response.code) {
        10007 -> {
            SessionManager.instance.invalidateSession(LoginExpiredEvent)
        }
        200 -> {
            viewModel._uiState.update {
                it.copy(
                    isSuccess = true
                )
            }
        }
        else -> {
            viewModel._uiState.update {
                it.copy(
                    error = ErrorModel(hasError = true,
                        code = response.code,
                        message = response.message ?: ""
                    )
                )
            }
        }
    }
}
