/*
 * Saves a picked Uri as a MediaModel and routes it by MIME type: images go straight to
 * CustomerChatSendMediaJob, videos are size-checked, passed through videoFrameExtractor on the IO
 * dispatcher, recorded in preferences and uploaded, and any other type is ignored. Video metadata
 * lives as one JSON map under "video_info", keyed by the current chat's chatRecentListId, so each
 * chat keeps only its latest video entry.
 */
package app.viewmodel.tasks

import app.state.copy
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.rules.AppPrefs
import app.state.CustomerChatUiState
import app.support.DateUtils
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.model.VideoInfoData
import com.py.hquc.hiwallet.model.VideoInfoModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import modifiers.LayoutHelpers

class CustomerChatMediaUploader(
    private val appContext: Context,
    private val uri: Uri,
    private val chatViewModel: CustomerChatViewModel,
) {
    suspend fun upload() {
        val mediaModel = DateUtils.saveMedia(
            appContext, uri, 2
        )
        if (mediaModel.mimeType.startsWith("image", false)) {
            chatViewModel.viewModelScope.launch(
                block = CustomerChatSendMediaJob(mediaModel, chatViewModel)
            )
        } else if (mediaModel.mimeType.startsWith("video", false)) {
            // Videos over 100 MB stop here with error code 1038 shown and no loading state set; a
            // 100.5 MB file is rejected while exactly 100 passes.
            if (mediaModel.fileSizeInMb > 100) {
                chatViewModel.uiState.update {
                    it.copy(error = ErrorModel(isShow = true, code = 1038))
                }
                return
            }
            chatViewModel.uiState.update {
                it.copy(isLoading = true)
            }
            val newMediaModelRef = Ref.ObjectRef<MediaModel?>()
            newMediaModelRef.element = mediaModel

            // A null result from videoFrameExtractor ends the upload and clears the loading flag
            // set above; otherwise its identifier is stored with the video info.
            val newMediaModel = withContext(Dispatchers.IO) {
                videoFrameExtractor(mediaModel, newMediaModelRef, appContext)
            } ?: return chatViewModel.uiState.update { it.copy(isLoading = false) }

            val videoData = VideoInfoData(
                mediaModel.fileSizeInKb,
                mediaModel.mimeType,
                mediaModel.extensionName,
                identifier = newMediaModel.identifier
            )

            // Store the video info keyed by the current chat
            val preferences = AppPrefs.lazyInstances.preferences()
            var listJson: String? = preferences.getString("video_info", "") as String
            val gson = Gson()
            var model: VideoInfoModel? = null

            // A blank stored value starts a new map holding only this chat's entry; otherwise the
            // saved map is parsed and this chat's entry is added or replaced.
            if (listJson!!.isBlank()) {
                model = VideoInfoModel(
                    hashMapOf(
                        (chatViewModel.state.value as CustomerChatUiState).model.chatRecentListId
                                to videoData
                    )
                )
            } else {
                val videoModel = LayoutHelpers.fromJson<VideoInfoModel>(
                    listJson, VideoInfoModel::class.java
                )

                videoModel.videoMap.put(
                    (chatViewModel.state.value as CustomerChatUiState).model.chatRecentListId,
                    videoData
                )

                model = VideoInfoModel(videoModel.videoMap)
            }

            listJson = gson.toJson(model)

            AppPrefs.lazyInstances.put(
                AppPrefs.lazyInstances.preferences(), "video_info", listJson!!
            )

            // 开启JOB
            chatViewModel.viewModelScope.launch {
                // The upload runs in its own coroutine on viewModelScope, so upload returns after
                // the preference write without waiting for it.
                appContext.uploadMediaJob2(newMediaModel, chatViewModel)
            }
        }
    }
}
