/*
 * Uploads a chat media file and, on success, requests a chat message that holds the returned URL.
 * The file is checked first, then uploaded on the IO dispatcher while isUploadLoading is raised.
 * The message is not sent here. It is emitted as a SendMessageEvent2 effect for whichever
 * collector handles sending.
 */
package app.viewmodel.tasks

import app.state.copy
import app.event.SendMessageEvent2
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.model.request.SendMessageRequest
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.sendMediaMessageJob(model: MediaModel) {
        if (model.file == null) {
            _uiState.update { it.copy(error = ErrorModel(true, 1011)) }
            return
        }

        // File size validation (100MB maximum)
        val fileSizeInMb = model.fileSizeInMb
        // A missing file and an oversized file both report error code 1011. A size of exactly
        // 100.0 MB passes.
        if (fileSizeInMb > 100.0) {
            _uiState.update { it.copy(error = ErrorModel(true, 1011)) }
            return
        }

        _uiState.update { it.copy(isUploadLoading = true) }
        val response = withContext(Dispatchers.IO) {
            chatMediaUploadTask(model)
        }

        // Loading is cleared before the code is inspected, so every outcome, errors included, ends
        // with the indicator off.
        _uiState.update { it.copy(isUploadLoading = false) }
        when (response.code) {
            200 -> {
                val url = response.data as? String

                if (url != null) {
                    // The temporary id is "temp_" followed by the current millisecond clock value,
                    // so two sends within the same millisecond get the same id.
                    val clientMsgId = "temp_${System.currentTimeMillis()}"
                    val request = SendMessageRequest(
                        chatRecentListId = state.value.chatBaseModel.chatRecentListId,
                        chatType = 2,
                        message = url,
                        toMemberId = state.value.chatBaseModel.toMemberId,
                        temporaryId = clientMsgId
                    )

                    // Nothing is posted to the UI state on success. The request is handed off only
                    // through the effects flow.
                    effects.emit(SendMessageEvent2(request))
                }
            }

            // Code 10007 goes to the session manager as an expired session, and no error is posted
            // to the UI state.
            10007 -> AppContainer.sessionManager().emit(SessionExpiredEvent)
            else -> {
                _uiState.update {
                    it.copy(
                        error = ErrorModel(true, response.code, response.message ?: "")
                    )
                }
            }
        }
    }
