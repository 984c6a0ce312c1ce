/*
 * Submits the phone verification request with type set to 2, then maps the result. Code 200 emits
 * ChatDisabledEvent and 10007 posts session expiry. Any other code becomes an error in state, with
 * a null message stored as empty text.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.ChatDisabledEvent
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.coroutine.DispatcherHolder
import kotlinx.coroutines.Dispatchers
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OriginalPhoneViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun originalPhoneVerifyTask(vm: OriginalPhoneViewModel) {
    // Only the submitted copy carries type 2. The request held in state keeps its own type.
    val request = vm.state.value.request.copy(type = 2)
    val resp = withContext(Dispatchers.IO) { OriginalPhoneSubmit(vm, request) }
    when (resp.code) {
        200 -> vm.events.emit(ChatDisabledEvent)
        10007 -> AppContainer.eventBus().handleEvent(SessionExpiredEvent)
        else -> vm.state.update { it.copy(error = ErrorModel(true, resp.code, resp.message.orEmpty())) }
    }
}
