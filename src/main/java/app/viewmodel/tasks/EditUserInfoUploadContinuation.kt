/*
 * Checks a picked media file, uploads it off the main thread and writes the returned URL into the
 * icon of userInfo. Error, loading and the success result go through two paths: error and
 * isLoading are updated on viewModel.state, while the new icon goes through updateState built from
 * stateFlow. isLoading is set true just before the upload and false as soon as it returns, before
 * the response code is examined, so every response code ends with the flag cleared.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.proto.AppContainer
import app.events.types.SessionExpiredEvent

suspend fun editUserInfoUploadContinuation(
    url: MediaModel,
    viewModel: EditUserInfoViewModel,
) {
            val media: MediaModel = url
            val state = viewModel.state
            val file = media.file
                // A missing file is rejected with the same code 1011 as an oversized file, so the
                // error alone does not tell the two cases apart.
                if (file == null) {
                        state.update {
                            it.copy(
                                error = ErrorModel(true, 1011),
                            )
                        }
                } else {
                    // The byte count is divided by 1024 twice: 10,485,760 bytes gives exactly 10.0
                    // and passes, while 10,485,761 bytes gives just over 10.0 and is rejected
                    // because the check is strictly greater.
                    val sizeMB = file.length().toDouble() / 1024.0 / 1024.0
                        // Uploads larger than 10 MB are rejected before contacting the server
                        if (sizeMB > 10.0) {
                                state.update {
                                    it.copy(
                                        error = ErrorModel(true, 1011),
                                    )
                                }
                        } else {
                                state.update {
                                    it.copy(
                                        isLoading = true,
                                    )
                                }
                            val response: BaseResponse<String> = withContext(Dispatchers.IO) {
                                editUserInfoUploadTask(viewModel, media)
                            }
                                state.update {
                                    it.copy(
                                        isLoading = false,
                                    )
                                }
                                when (response.code) {
                                    200 -> {
                                        // A 200 response with null data sets the icon to an empty
                                        // string.
                                        val newUrl = response.data ?: ""
                                        val currentState = viewModel.stateFlow.value
                                        // The new state is built from the latest stateFlow value,
                                        // replacing only icon inside userInfo.
                                        viewModel.updateState(
                                                currentState.copy(
                                                    userInfo =
                                                        viewModel.stateFlow.value.userInfo.copy(
                                                            icon = newUrl,
                                                        ),
                                                ),
                                            )
                                    }
                                    10007 -> AppContainer.sessionManager().handle(SessionExpiredEvent)
                                    else -> {
                                            // Other codes record the response code and message,
                                            // with an empty string when the message is null.
                                            state.update {
                                                it.copy(
                                                    error = ErrorModel(true, response.code, (response.message ?: "")),
                                                )
                                            }
                                    }
                                }
                        }
                }
        
    }
