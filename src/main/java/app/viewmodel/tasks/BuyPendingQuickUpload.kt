/*
 * Checks a picked media file, uploads it through the loading event on the IO dispatcher, and
 * appends the returned URL to the state's flow URL list.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.ErrorModel
import app.state.copy
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun buyPendingQuickUpload(
    media: MediaModel,
    viewModel: BuyPendingQuickViewModel
) {
    val file = media.file
    if (file == null) {
        viewModel.mutableState.update { s -> s.copy(error = ErrorModel(true, 1011)) }
        return
    }
    // Converts bytes to megabytes: 15,728,640 bytes gives 15.0, which is over the limit, while
    // exactly 10.0 passes because the check is strict.
    val fileSizeMB = file.length() / 1024.0 / 1024.0

    if (fileSizeMB > 10) {
        viewModel.mutableState.update { s -> s.copy(error = ErrorModel(true, 1011)) }
        return
    }

    // The loading flag is cleared as soon as the call returns, before the response code is
    // examined.
    viewModel.mutableState.update { s -> s.copy(isLoading = true) }
    val response = withContext(Dispatchers.IO) {
        viewModel.loadingEvent.uploadFile(file, media.mimeType, media.uploadType, null)
    }
    viewModel.mutableState.update { s -> s.copy(isLoading = false) }
    when (response.code) {
        200 -> {
            // A null URL is still appended, as an empty string.
            val url = response.data as String? ?: ""
            // Copies the current list, adds to the copy and publishes a copy of the whole state
            // with it.
            val urls = viewModel.state.value.flowUrls.toMutableList()
            urls.add(url)
            viewModel.updateState(viewModel.state.value.copy(flowUrls = urls))
        }

        10007 -> {
            val manager = SessionManager.instance
            manager.handleExpired(SessionExpiredEvent)
        }

        else -> {
            viewModel.mutableState.update { s ->
                s.copy(error = ErrorModel(true, response.code, response.message ?: ""))
            }
        }
    }
}
