/*
 * Passes the media's file, MIME type and upload type to the view model repository's uploadFile and
 * returns its result, typed as Any?, for the caller to interpret.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel

class UploadMediaJob(
    private val media: MediaModel,
    private val viewModel: SellPendingQuickViewModel
) {
    suspend fun run(): Any? {
        return viewModel.repository.uploadFile(
            media.file,
            media.mimeType,
            media.uploadType,
            null
        )
    }
}
