/*
 * Uploads a video's first-frame image for CustomerChatViewModel, then starts the video upload
 * itself. After the size checks, the frame goes through messageStore.uploadFile on the IO
 * dispatcher. On success, its URL and a formatted duration are written into the cached
 * "video_info" JSON entry for the current chat. Then customerVideoUploadTask runs, and if it
 * returns true, an UploadMediaWorker is queued with the chat id. No loading flag is raised
 * anywhere on this path.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import modifiers.LayoutHelpers
import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.rules.AppPrefs
import app.rules.UploadStateStore
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.model.VideoInfoModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.worker.UploadMediaWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.concurrent.TimeUnit

internal suspend fun Context.uploadMediaJob2(model: MediaModel, vm: CustomerChatViewModel) {
        // Without a first-frame file, error 40001 is posted and nothing is uploaded.
        if (model.firstFrameFile == null) {
            vm._uiState.update {
                it.copy(
                    error = ErrorModel(true, 40001)
                )
            }
            return
        }

        // Validate file size (10MB maximum)
        val fileSizeInMb = model.firstFrameFile.length() / (1024.0 * 1024.0)
        if (fileSizeInMb > 10) {
            vm._uiState.update {
                it.copy(
                    error = ErrorModel(true, 1011)
                )
            }
            return
        }

        val response = withContext(Dispatchers.IO) {
            vm.messageStore.uploadFile(model.firstFrameFile, "image/png", model.uploadType, null)
        }

        when (response.code) {
            200 -> {
                // A success whose data is not a String ends the job silently: no state update, no
                // cache write and no video upload.
                val frameUrl = response.data as? String ?: return

                // The cache is rewritten only when JSON is already stored and it holds an entry
                // keyed by this chat's chatRecentListId. Otherwise the step is skipped and the
                // upload still goes ahead.
                val videoInfoString = AppPrefs.preferences().getString("video_info", "") as String
                if (videoInfoString.isNotBlank()) {
                    val videoInfoModel = LayoutHelpers.fromJson(videoInfoString, VideoInfoModel::class.java)
                    val mDataMap = videoInfoModel.videoMap

                    val mData = mDataMap[vm.state.value.model.chatRecentListId]
                    if (mData != null) {
                        // The duration is divided by 1000 into whole seconds and then split.
                        // 125000 gives 125 seconds, formatted "02:05". Minutes are not wrapped, so
                        // 3725000 gives "62:05".
                        val durationInSeconds = model.duration / 1000
                        val minutes = TimeUnit.SECONDS.toMinutes(durationInSeconds)
                        val seconds = durationInSeconds % 60

                        val updatedMData = mData.copy(
                            videoImageUrl = frameUrl,
                            videoTime = String.format(
                                "%02d:%02d",
                                minutes,
                                seconds
                            )
                        )

                        // The updated entry replaces the old one in the parsed map, and the whole
                        // map is serialized back with Gson, so entries for other chats are kept.
                        mDataMap[vm.state.value.model.chatRecentListId] = updatedMData
                        val updateVideo = VideoInfoModel(
                            mDataMap
                        )

                        val uploadJson = Gson().toJson(updateVideo)
                        AppPrefs.putString(AppPrefs.preferences(), "video_info", uploadJson)
                    }
                }

                // customerVideoUploadTask receives this Context and the view model, and its
                // Boolean result alone decides whether the worker is queued.
                val videoUploadSuccess = withContext(Dispatchers.IO) {
                    customerVideoUploadTask(this@uploadMediaJob2, model, vm)
                }

                if (videoUploadSuccess) {
                    val workManager = WorkManager.getInstance(this)
                    val chatRecentListId = vm.state.value.model.chatRecentListId
                    // Hand the actual media upload to a background worker keyed by chat id
                    val uploadRequest = OneTimeWorkRequest.Builder(UploadMediaWorker::class.java)
                        .setInputData(Data.Builder().putInt("upload_media_data", chatRecentListId).build())
                        .build()
                    // The request is stored in UploadStateStore under the chat id before it is
                    // enqueued. The worker itself receives only that id, as its
                    // "upload_media_data" input.
                    UploadStateStore.put(chatRecentListId, uploadRequest)
                    workManager.enqueue(Collections.singletonList(uploadRequest))

                    vm._uiState.update {
                        it.copy()
                    }
                }
            }

            // An expired session is reported to the session manager, and no error is posted to the
            // UI state.
            10007 -> AppContainer.sessionManager().emit(SessionExpiredEvent)
            else -> {
                // Other codes post only the numeric code, without the server message.
                vm._uiState.update {
                    it.copy(
                        error = ErrorModel(true, response.code)
                    )
                }
            }
        }
    }
