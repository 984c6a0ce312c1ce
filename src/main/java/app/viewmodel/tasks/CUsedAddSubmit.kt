package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves the entered account ([cUsedAddSubmitJob]); success opens the done dialog, a refusal shows its error. */
suspend fun CUsedAddViewModel.submitAdd() {
    val res = withContext(Dispatchers.IO) { cUsedAddSubmitJob() } as BaseResponse<*>
    when (res.code) {
        200 -> updateState(state.value.copy(showAddSuccess = true))
        10007 -> AppContainer.sessionManager().handleEvent(SessionExpiredEvent)
        else -> updateState(state.value.copy(error = ErrorModel(true, res.code, res.message ?: "")))
    }
}
