/*
 * Uploads the media's file, MIME type and upload type through the settings repository, with null
 * as the final argument.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel

internal suspend fun thirdPaymentUploadTask(vm: ThirdPaymentSettingViewModel, media: MediaModel) : Any? {
    return vm.settingsRepository.uploadFile(media.file, media.mimeType, media.uploadType, null)
}
