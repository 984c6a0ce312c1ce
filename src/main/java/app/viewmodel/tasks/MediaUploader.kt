/*
 * Uploads one media file through the view model's certification repository, passing the
 * MediaModel's file, MIME type and upload type plus null, and returns the repository's result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel

/**
 * 实名认证媒体上传器 — 上传单个媒体文件
 *
 * 委托给 CertificationRepository.uploadFile() 处理并返回其结果。
 */
object MediaUploader {
    suspend fun execute(viewModel: RealVerifiedViewModel, mediaModel: MediaModel) =
        viewModel.certRepository.uploadFile(
            mediaModel.file, mediaModel.mimeType, mediaModel.uploadType, null
        )
}
