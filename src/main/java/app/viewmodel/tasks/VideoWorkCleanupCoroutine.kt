/*
 * Cancels any WorkManager job recorded for the current chat, then runs videoWorkRunner on the IO
 * dispatcher. After that it sets the chat's upload state to 5 and hides the video loading
 * indicator.
 */
package app.viewmodel.tasks

import app.state.copy
import android.content.Context
import androidx.work.WorkManager
import app.rules.AppPrefs
import app.rules.UploadStateStore
import modifiers.LayoutHelpers
import com.py.hquc.hiwallet.model.VideoWorkModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun videoWorkCleanupCoroutine(
    context: Context,
    viewModel: CustomerChatViewModel
) {
    val sp = AppPrefs.sharedPreferences
    // A missing key yields an empty string, which skips only the cancel step and not the rest of
    // the function.
    val json = sp.getString("video_work_map", "") as String
    if (json.isNotBlank()){
        val map = LayoutHelpers.fromJson(json, VideoWorkModel::class.java).map
        val uuid = map[viewModel.state.value.model.chatRecentListId]
        if (uuid != null) {
            // Cancel the pending video work stored for this chat
            WorkManager.getInstance(context).cancelWorkById(uuid)
        }
    }
    withContext(Dispatchers.IO) {
        videoWorkContinuation.videoWorkRunner(context, viewModel)
    }
    // This runs only after videoWorkRunner returns, so the upload state and loading flag change
    // only once the runner's work is done.
    UploadStateStore.set(
        viewModel.state.value.model.chatRecentListId,5)
    viewModel.uiState.update {
        it.copy(showVideoLoading = false)
    }
}
