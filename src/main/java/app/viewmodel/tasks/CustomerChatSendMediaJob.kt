package app.viewmodel.tasks

import app.event.SendMessageEvent2
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.model.request.SendMessageRequest
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Uploads the picked image of the case, then opens send_image to preview and send it (chatType 2) into the case. */
class CustomerChatSendMediaJob(
    private val media: MediaModel,
    private val viewModel: CustomerChatViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(isUploadLoading = true) }
        val response = withContext(Dispatchers.IO) { MediaUploadTask2(media, viewModel)() }
        viewModel.uiState.update { it.copy(isUploadLoading = false) }
        when (response.code) {
            200 -> {
                val url = response.data ?: return
                val request = SendMessageRequest(
                    chatRecentListId = viewModel.state.value.model.chatRecentListId,
                    chatType = 2,
                    message = url,
                    temporaryId = "temp_${System.currentTimeMillis()}",
                    isCustomer = true
                )
                viewModel.effects.emit(SendMessageEvent2(request))
            }
            10007 -> AppContainer.sessionManager().emit(SessionExpiredEvent)
            else -> viewModel.uiState.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
        }
    }
}
