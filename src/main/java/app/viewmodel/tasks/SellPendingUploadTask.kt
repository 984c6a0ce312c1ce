/*
 * Checks a picked media file, uploads it, and on success appends the returned URL to flowUrls in
 * the sell-pending state. A missing or oversized file stops early with error 1011. Otherwise
 * isLoading is set around the upload, and the reply code decides between appending the URL,
 * posting a SessionExpiredEvent on 10007, or showing the server's error.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager as SessionNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class SellPendingUploadTask(
    private val mediaModel: MediaModel,
    private val sellPendingViewModel: SellPendingQuickViewModel,
) {
    suspend operator fun invoke() {
        val file = mediaModel.file
        if (file == null) {
            sellPendingViewModel.mutableState.update { it.copy(error = ErrorModel(true, 1011)) }
            return
        }
        val length = file.length()
        // Converts bytes to mebibytes: 15,728,640 bytes gives 15.0 and is rejected, while exactly
        // 10,485,760 gives 10.0 and passes, because the check is strictly greater.
        val sizeInMB = length / 1024.0 / 1024.0
        val maxSizeInMB = 10

        // Files larger than the limit are rejected before uploading
        if (sizeInMB > maxSizeInMB) {
            sellPendingViewModel.mutableState.update { it.copy(error = ErrorModel(true, 1011)) }
            return
        }

        sellPendingViewModel.mutableState.update { it.copy(isLoading = true) }

        val response = withContext(Dispatchers.IO) {
            UploadMediaJob(mediaModel, sellPendingViewModel).run() as BaseResponse<String>
        }

        // Cleared before the code is examined, so every reply code ends loading.
        sellPendingViewModel.mutableState.update { it.copy(isLoading = false) }

        when (response.code) {
            200 -> {
                val url = response.data.orEmpty()
                // Reads the latest state and adds the URL at the end; null data adds an empty
                // string.
                val urls = sellPendingViewModel.state.value.flowUrls.toMutableList()
                urls.add(url)
                sellPendingViewModel.updateState(sellPendingViewModel.state.value.copy(flowUrls = urls))
            }
            10007 -> {
                SessionNotifier.instance.post(SessionExpiredEvent)
            }
            else -> {
                sellPendingViewModel.mutableState.update {
                    it.copy(error = ErrorModel(isShow = true, code = response.code, msg = response.message ?: ""))
                }
            }
        }
    }
}
