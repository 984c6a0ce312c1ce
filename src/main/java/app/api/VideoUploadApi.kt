package app.api

import app.network.ApiClientFactory
import app.network.ProgressRequestBody
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.FileChunkModel
import com.py.hquc.hiwallet.model.VideoChunkModel
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 文件上传仓库：图片/文件上传与视频分片上传
 *
 * 所有请求在网络异常时返回 code = 8888
 */
class VideoUploadApi {

    /**
     * 上传文件
     *
     * @param file 文件
     * @param mimeType 文件的 MIME 类型
     * @param type 文件类型（fileType）
     * @param progressListener 进度回调（百分比, 已写字节, 总字节），可为空
     */
    suspend fun uploadFile(
        file: File?,
        mimeType: String?,
        type: Int,
        progressListener: ((Long, Long, Long) -> Unit)?
    ): BaseResponse<String> {
        return try {
            val uploadFile = file ?: return BaseResponse(code = 8888)
            val fileBody = ProgressRequestBody(
                uploadFile.asRequestBody(mimeType?.toMediaTypeOrNull()),
                progressListener
            )
            val part = MultipartBody.Part.createFormData("file", uploadFile.name, fileBody)
            val fileType = type.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val response = ApiClientFactory.uploadService.uploadFile(part, fileType)
            if (response.isSuccessful) response.body() ?: BaseResponse() else BaseResponse(code = 8888)
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * 上传视频分片
     *
     * @param chunk 分片
     * @param progressListener 进度回调（百分比, 已写字节, 总字节），可为空
     */
    suspend fun uploadChunk(
        chunk: VideoChunkModel,
        progressListener: ((Long, Long, Long) -> Unit)?
    ): BaseResponse<FileChunkModel> {
        return try {
            val text = "text/plain".toMediaTypeOrNull()
            val fileBody = ProgressRequestBody(
                chunk.file.asRequestBody("application/octet-stream".toMediaTypeOrNull()),
                progressListener
            )
            val part = MultipartBody.Part.createFormData("file", chunk.file.name, fileBody)
            val response = ApiClientFactory.uploadService.uploadVideo(
                chunk.chunkNumber.toString().toRequestBody(text),
                part,
                chunk.fileExtension.toRequestBody(text),
                chunk.identifier.toRequestBody(text)
            )
            if (response.isSuccessful) response.body() ?: BaseResponse() else BaseResponse(code = 8888)
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }
}
