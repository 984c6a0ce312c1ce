package app.rules

import androidx.work.WorkRequest
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.VideoInfoModel
import com.py.hquc.hiwallet.model.VideoWorkModel
import modifiers.LayoutHelpers

/**
 * Keeps the state of a chat's video upload across restarts, in the app preferences:
 * "video_work_map" maps a chat (chatRecentListId) to the id of its upload work,
 * "video_info" holds each chat's video with its upload status
 * (1 uploading, 2 chunk upload failed, 3 chunks uploaded but message not sent, 4 sent, 5 cancelled).
 */
object UploadStateStore {

    /** Remembers the upload work enqueued for the chat [chatRecentListId], so it can be cancelled later. */
    fun put(chatRecentListId: Int, work: WorkRequest) {
        val prefs = AppPrefs.sharedPreferences
        val json = prefs.getString("video_work_map", "") ?: ""
        val model = if (json.isBlank()) VideoWorkModel() else LayoutHelpers.fromJson(json, VideoWorkModel::class.java)
        model.map[chatRecentListId] = work.id
        AppPrefs.put(prefs, "video_work_map", Gson().toJson(model))
    }

    /** Sets the upload status of the video of the chat [chatRecentListId]. */
    fun set(chatRecentListId: Int, status: Int) {
        val prefs = AppPrefs.sharedPreferences
        val json = prefs.getString("video_info", "") ?: ""
        if (json.isBlank()) return
        val model = LayoutHelpers.fromJson(json, VideoInfoModel::class.java)
        val data = model.videoMap[chatRecentListId] ?: return
        model.videoMap[chatRecentListId] = data.copy(status = status)
        AppPrefs.put(prefs, "video_info", Gson().toJson(model))
    }
}
