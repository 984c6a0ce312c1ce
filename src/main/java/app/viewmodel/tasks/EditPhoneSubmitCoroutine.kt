package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditPhoneViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer

suspend fun EditPhoneSubmitCoroutine(viewModel: EditPhoneViewModel) {
    val req = viewModel.state.value.request.copy(type = 1)
    val response = withContext(Dispatchers.IO) { EditPhoneSubmitJob(viewModel, req) }
    when (response.code) {
        200 -> viewModel._state.update { it.copy(isSuccess = true) }
        // Session expired
        10007 -> AppContainer.eventBus().emit(SessionExpiredEvent)
        else -> viewModel._state.update {
            it.copy(
                errorModel = ErrorModel(isShow = true, errorCode = response.code, message = response.message.orEmpty())
            )
        }
    }
}
