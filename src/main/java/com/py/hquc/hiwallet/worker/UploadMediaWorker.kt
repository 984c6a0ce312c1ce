/*
 * Runs as a background WorkManager job that uploads a chat video in chunks and then posts it as a
 * chat message. doWork reads one video entry, keyed by position, from the "video_info" JSON
 * preference. uploadVideoChunks starts one coroutine per chunk file still on disk under
 * filesDir/video/chatRecentListId_<position>, and uploadChunk deletes each file once the server
 * accepts it, so a later run resumes with only the unsent chunks. After all uploads join,
 * sendMessage posts the video url. Each outcome is written to UploadStateStore and emitted as a
 * status event: 1 uploading, 2 chunk failure, 3 chunks done but the message failed, 4 sent.
 */
package com.py.hquc.hiwallet.worker

import app.state.copy
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.rules.AppPrefs
import app.rules.UploadStateStore
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.SendMessageModel
import com.py.hquc.hiwallet.model.VideoChunkModel
import com.py.hquc.hiwallet.model.VideoInfoData
import com.py.hquc.hiwallet.model.VideoInfoModel
import com.py.hquc.hiwallet.model.request.SendMessageRequest
import app.events.types.ChatMessageEvent
import app.events.types.VideoStatusEvent as UploadStatusEvent
import app.api.ChatApi
import app.api.VideoUploadApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import modifiers.LayoutHelpers
import app.proto.AppContainer
import java.io.File

class UploadMediaWorker constructor(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    private val chunkQueue = VideoUploadApi()
    private val chunkStore = ChatApi()
    /**
     * The SupervisorJob owns every chunk coroutine, so one failing upload does not cancel its
     * siblings, while cancelling the job stops them all.
     */
    private val job = SupervisorJob()
    private val scope  = CoroutineScope(Dispatchers.Default + job)

    override suspend fun doWork(): Result {
        val preferences = AppPrefs.sharedPreferences
        // The position is both the key into videoMap and the chatRecentListId. If the input value
        // is missing or is not an Int, it falls back to 0.
        val position = if (inputData.keyValueMap["upload_media_data"] is Int) inputData.keyValueMap["upload_media_data"] as Int else  0
        val videoData = preferences.getString("video_info", "") as String
        if (videoData.isBlank()) return Result.failure()
        // A missing preference or an absent map entry fails the work. Later failures are reported
        // through status codes while doWork still returns success.
        val videoInfoModel = LayoutHelpers.fromJson(videoData, VideoInfoModel::class.java).videoMap[position] ?: return Result.failure()


        val sendMsg = SendMessageRequest(
            videoImage = videoInfoModel.videoImageUrl,
            videoTime = videoInfoModel.videoTime
        )

        // Status 3: the chunks are already uploaded, only the message is left to send
        if (videoInfoModel.status != 3) {
            UploadStateStore.set(position, 1)
            uploadVideoChunks(videoInfoModel, position, sendMsg)
        } else {
            val temporaryId = "temp_${System.currentTimeMillis()}"
            val newSendMsg = sendMsg.copy(
                chatType = 3,
                message = videoInfoModel.videoUrl,
                temporaryId = temporaryId,
                chatRecentListId = position,
                isCustomer = true
            )
            sendMessage(newSendMsg)
        }
        return Result.success()
    }

    /**
     * Sends the finished message. On success it emits the saved ChatModel. On failure it persists
     * status 3, so the next run skips the chunk upload and only resends.
     */
    private suspend fun sendMessage(sendMsg :SendMessageRequest) {
        val baseResponse = withContext(Dispatchers.IO) {
            chunkStore.sendMessage(sendMsg)
        }
        if (baseResponse.code == 200) {
            // A 200 response with null data returns without emitting any event or changing the
            // state.
            val messageData = baseResponse.data as SendMessageModel? ?: return
            val chatModel = ChatModel(
                sendMsg.chatType,
                messageData.chatHistoryId,
                message = sendMsg.message,
                recentListId = messageData.chatRecentListId,
                sendTime = System.currentTimeMillis(),
                senderId = AppPrefs.sharedPreferences.getInt("user_id", 0),
                remark = messageData.temporaryId,
                sendStatus = 1,
                videoImage = sendMsg.videoImage,
                videoTime = sendMsg.videoTime
            )
            UploadStateStore.set(sendMsg.chatRecentListId, 4)
            AppContainer.sessionManager().emit(UploadStatusEvent(sendMsg.chatRecentListId, 4, 0f))
            AppContainer.sessionManager().emit(ChatMessageEvent(chatModel))
        } else {
            val preferences = AppPrefs.get()
            val videoData = preferences.getString("video_info", "") as String
            if (videoData.isNotBlank()) {
                val videoInfoModel = LayoutHelpers.fromJson(videoData, VideoInfoModel::class.java)
                val videoMap = videoInfoModel.videoMap
                // The map is read back from preferences rather than carried over, so only this
                // entry's status changes and the other entries are kept as stored.
                videoMap[sendMsg.chatRecentListId]?.let {
                    val newVideoModel = it.copy(status = 3)
                    videoMap[sendMsg.chatRecentListId] = newVideoModel
                    val newVideoInfo = Gson().toJson(VideoInfoModel(videoMap))
                    AppPrefs.put(AppPrefs.get(), "video_info", newVideoInfo)
                }
            }

            UploadStateStore.set(sendMsg.chatRecentListId, 3)
            AppContainer.sessionManager().emit(UploadStatusEvent(sendMsg.chatRecentListId, 3, 0f))
        }
    }

    private suspend fun uploadVideoChunks(
        videoData: VideoInfoData,
        position: Int,
        sendMsg: SendMessageRequest
    ) {
        val itemSize = videoData.fileSizeByKb
        // The chunk count rounds the KB size up to whole 512 KB chunks: 1300 KB gives 2.54, the
        // remainder 276 adds 1, and toInt yields 3. An exact 1024 KB gives 2.
        val chunkSize = videoData.fileSizeByKb / 512.0
        val remainder = itemSize % 512.0
        val chunkSize2 = (if (remainder == 0.0) chunkSize else chunkSize + 1).toInt()
        val chunkFolder = File(applicationContext.filesDir, "video")
        // A missing folder yields an empty array, so no chunk uploads run.
        val chunkFiles = File(chunkFolder, "chatRecentListId_$position").listFiles() ?: emptyArray()
        val listSize = if (chunkFiles.isEmpty()) 0 else chunkFiles.size
        var showRandom = false
        var videoUrl = ""
        // When chunk files remain, progress is reported at once as the completed share: with 3
        // total and 1 left, that is 2/3.
        if (listSize != 0) {
            AppContainer.sessionManager().emit(
                UploadStatusEvent(position, 1, (chunkSize2 - listSize).toFloat() / chunkSize2)
            )
        }
        val uploadTasks = mutableListOf<Job>()
        // The range runs one index past the array, and getOrNull skips that index.
        for (index in 0..listSize) {
            val chunkFile = chunkFiles.getOrNull(index) ?: continue
            // The chunk number comes from the file name, so "video_7.mp4" gives 7. A name without
            // an underscore or a number throws here.
            val chunkIndex = chunkFile.name.split("_")[1].split(".")[0].toInt()
            val extension = videoData.extensionName
            val fileName = videoData.identifier
            uploadTasks.add(
                scope.launch {
                    uploadChunk(
                        VideoChunkModel(chunkIndex, chunkSize2, chunkFile, extension, fileName),
                        position,
                        { url -> videoUrl = url },
                        { showRandom = true }
                    )
                }
            )
        }

        // videoUrl and showRandom are written by the callbacks inside the launched coroutines.
        // They are read only after every job has joined.
        for (task in uploadTasks) task.join()
        if (!showRandom) {

            val temporaryId = "temp_${System.currentTimeMillis()}"
            val newSendMsg = sendMsg.copy(
                chatRecentListId = position,
                chatType = 3,
                message = videoUrl,
                temporaryId = temporaryId,
                isCustomer = true
            )
           sendMessage(newSendMsg)
        } else {
            UploadStateStore.set(position, 2)
            AppContainer.sessionManager().emit(UploadStatusEvent(position, 2, 0f))
        }
    }

    // onComplete receives the video url once the last chunk file is gone
    private suspend fun uploadChunk(
        chunkModel: VideoChunkModel,
        position: Int,
        onComplete: (String) -> Unit,
        onFail: () -> Unit
    ) {
        val baseResponse = withContext(Dispatchers.IO) {
            chunkQueue.uploadChunk(chunkModel, null)
        }

        if (baseResponse.code != 200) {
            onFail()
            return
        }
        // If WorkManager stopped the work, cancelling the shared job stops the other chunk
        // coroutines. This return does not call onFail.
        if (isStopped) {
            job.cancel()
            return
        }
        val data = baseResponse.data
        if (data == null) {
            onFail()
            return
        }
        val videoFolder = File(applicationContext.filesDir, "video")
        val videoFile = File(videoFolder, "chatRecentListId_$position")
        val fileSubName = File(videoFile, "video_${chunkModel.chunkNumber}.${chunkModel.fileExtension}")
        // Deleting the accepted chunk's file is what marks it as done for a resumed run and for
        // the count below.
        if (fileSubName.exists()) fileSubName.delete()
        val s = (videoFile.listFiles() ?: emptyArray()).size
        // Progress is the share of chunk files already removed: with 4 total and 1 left, that is
        // 0.75.
        val videoTmpUrl = (chunkModel.chunksTotal - s).toFloat() / chunkModel.chunksTotal
        val preferences = AppPrefs.sharedPreferences
        val videoData = preferences.getString("video_info", "") as String
        if (videoData.isBlank()) {
            onFail()
            return
        }
        val videoInfoModel = LayoutHelpers.fromJson(videoData, VideoInfoModel::class.java)
        // The status sent with the progress event is the stored entry's status, not a fixed code.
        val videoStatus = videoInfoModel.videoMap[position]?.status
        if (videoStatus == null) {
            onFail()
            return
        }
        AppContainer.sessionManager().emit(UploadStatusEvent(position, videoStatus, videoTmpUrl))
        // Only the upload that removes the last file passes its response url on, and that url
        // becomes the message body.
        if (s == 0) {
            onComplete(data.url)
        }
    }
}
