/*
 * Uploads a chat media item's file, MIME type and upload type through messageStore, passing null
 * as the last argument.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel

suspend fun ChatViewModel.chatMediaUploadTask(
    media: MediaModel,
) = messageStore.uploadFile(media.file, media.mimeType, media.uploadType, null)
