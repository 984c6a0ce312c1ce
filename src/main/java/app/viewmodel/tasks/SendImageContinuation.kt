/*
 * Sends the request held in the current SendImageUiState through imageUploader.sendMessage and
 * returns the result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.SendMessageRequest
import com.py.hquc.hiwallet.viewmodel.SendImageViewModel

suspend fun SendImageViewModel.sendImage() = imageUploader.sendMessage((uiState.value as SendImageUiState).request)
