/*
 * Uploads the media's file, MIME type and upload type through dialogSignal, with null as the final
 * argument.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel

internal suspend fun editUserInfoUploadTask(vm: EditUserInfoViewModel, media: MediaModel) : BaseResponse<String> {
    return vm.dialogSignal.uploadFile(media.file, media.mimeType, media.uploadType, null)
}
