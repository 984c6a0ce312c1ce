/*
 * Checks a media file, uploads it through the cert repository on Dispatchers.IO, and passes the
 * returned URL to submitVerification. isLoading is set to true before the upload and back to false
 * right after it, whatever the response code, so it is cleared before the result is handled. mode
 * picks the field that gets the URL: 0 is front, 1 is back, and any other value is holding.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun uploadVerifiedMedia(media: MediaModel, viewModel: RealVerifiedViewModel, mode: Int) {
    // a missing file or one larger than 10 MB is rejected with error 1011
    val file = media.file
    // The size is bytes divided by 1024 twice. For example, 10,485,761 bytes gives just over 10.0
    // and is rejected, while exactly 10,485,760 bytes passes.
    if (file == null || file.length() / 1024.0 / 1024.0 > 10) {
        viewModel._state.update {
            it.copy(
                error = ErrorModel(true, 1011)
            )
        }
        // Returning here skips both the loading flag and the upload.
        return
    }
    viewModel._state.update {
        it.copy(
            isLoading = true
        )
    }
    val mediaResponse = withContext(Dispatchers.IO) {
        viewModel.certRepository.uploadFile(media.file, media.mimeType, media.uploadType, null)
    }
    viewModel._state.update {
        it.copy(
            isLoading = false
        )
    }

    when (mediaResponse.code) {
        200 -> {
            // Null data becomes an empty string, which is still written into the chosen field.
            val media = mediaResponse.data ?: ""
            // Starts from the current stateFlow value, so only the field chosen by mode changes.
            val mediaModel = viewModel.stateFlow.value.run {
                when (mode) {
                    0 -> copy(frontUrl = media)
                    1 -> copy(backUrl = media)
                    else -> copy(holdingUrl = media)
                }
            }
            viewModel.submitVerification(mediaModel)
        }

        // 10007 signals an expired session
        10007 -> {
            SessionManager.getInstance().handleExpired(SessionExpiredEvent)
        }

        else -> {
            viewModel._state.update {
                it.copy(
                    error = ErrorModel(
                        true,
                        mediaResponse.code,
                        mediaResponse.message ?: ""
                    )
                )
            }
        }
    }

}
