/*
 * Suspend wrapper that uploads the media's file through messageStore.uploadFile, with its MIME
 * type, its upload type and null as the last argument.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

class MediaUploadTask2(
    private val media: MediaModel,
    private val viewModel: CustomerChatViewModel
) {
    suspend operator fun invoke() =
        viewModel.messageStore.uploadFile(media.file, media.mimeType, type = media.uploadType, null)
}
