/*
 * Sends the request held in the current UI state through imageRepository and returns its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SendImageViewModel

suspend fun SendImageMessageTask(viewModel: SendImageViewModel) = run {
    val current = viewModel.uiState.value
    viewModel.imageRepository.sendMessage(current.request)
}
