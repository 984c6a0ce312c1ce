/*
 * Sends the request held in uiState through chatRepository on Dispatchers.IO, then branches on the
 * response code. Success emits SendImageSuccessEvent with chatRecentListId through effectFlow,
 * 10007 raises the global TokenExpired event, and any other code sets an error in mutableState.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.SendImageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.proto.AppContainer
import app.events.types.UiGlobalEvent
import app.events.types.SendImageSuccessEvent
import com.py.hquc.hiwallet.model.SendMessageModel

/**
 * 执行 sendImageMessage 发送，处理成功发射事件与失败错误提示。
 */
suspend fun SendImageViewModel.sendImageMessage() {
    val response = withContext(Dispatchers.IO) {
        chatRepository.sendMessage(uiState.value.request)
    }
    when (response.code) {
        200 -> {
            (response.data as SendMessageModel?)?.let {
                effectFlow.emit(SendImageSuccessEvent(it.chatRecentListId))
            }
        }
        10007 -> {
            AppContainer.globalEventBus().emit(UiGlobalEvent.TokenExpired)
        }
        else -> {
            mutableState.update {
                it.copy(error = ErrorModel(true, response.code))
            }
        }
    }
}
