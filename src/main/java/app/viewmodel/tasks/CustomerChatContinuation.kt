/*
 * Applies a chosen service id to a customer chat. A zero id fails at once with error 1018.
 * Otherwise the recent-chat job runs on the IO dispatcher, and its response code decides the
 * outcome: the id is stored in the model, the session is reported as expired, or an error is
 * shown.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.OrderConfirmEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Requires a non-zero [serviceId], then:
 * - [chatRecentJob] on IO, handles 200 / session expiry / other codes, emits order-confirm effect on success.
 */
suspend fun customerChatContinuation(serviceId: Int, viewModel: CustomerChatViewModel) {
    // A zero id is rejected before any request is sent.
    if (serviceId == 0) {
        viewModel.uiState.update { it.copy(error = ErrorModel(isShow = true, code = 1018)) }
        return
    }
    val response = withContext(Dispatchers.IO) {
        // The result is cast so its code can be read, and any other type throws
        // ClassCastException.
        ChatRecentJob(viewModel, serviceId).run() as com.py.hquc.hiwallet.model.BaseResponse<*>
    }
    when (response.code) {
        200 -> {
            // The id is stored as model.appraise, and model must already be non-null because !!
            // throws otherwise. The effect is emitted only after the state update.
            viewModel.uiState.update { it.copy(model = it.model!!.copy(appraise = serviceId)) }
            viewModel.effects.emit(OrderConfirmEvent)
        }

        10007 -> AppContainer.sessionManager().emit(SessionExpiredEvent)
        else -> viewModel.uiState.update {
            it.copy(error = ErrorModel(isShow = true, code = response.code))
        }
    }
}
