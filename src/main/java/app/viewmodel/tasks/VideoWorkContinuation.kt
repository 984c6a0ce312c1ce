package app.viewmodel.tasks

import android.content.Context
import app.rules.AppPrefs
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.VideoInfoModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import java.io.File
import modifiers.LayoutHelpers

/** Drops the case's pending video upload: its chunk files and its entry in "video_info". */
internal object videoWorkContinuation {
    fun videoWorkRunner(context: Context, viewModel: CustomerChatViewModel) {
        val chatRecentListId = viewModel.state.value.model.chatRecentListId
        File(File(context.filesDir, "video"), "chatRecentListId_$chatRecentListId").deleteRecursively()
        val json = AppPrefs.sharedPreferences.getString("video_info", "") ?: ""
        if (json.isNotBlank()) {
            val model = LayoutHelpers.fromJson(json, VideoInfoModel::class.java)
            model.videoMap.remove(chatRecentListId)
            AppPrefs.put(AppPrefs.sharedPreferences, "video_info", Gson().toJson(model))
        }
    }
}
