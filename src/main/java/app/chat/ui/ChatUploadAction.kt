/*
 * Runs one of two chat upload actions, chosen by kind. Kind 0 builds a one-time WorkManager
 * request for UploadMediaWorker that carries the current chat list id, records it in
 * UploadStateStore under that id, and enqueues it. Any other kind starts videoWorkCleanupCoroutine
 * in the view model's scope.
 */
package app.chat.ui

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import app.state.CustomerChatUiState
import com.py.hquc.hiwallet.worker.UploadMediaWorker
import app.rules.UploadStateStore
import app.viewmodel.tasks.videoWorkCleanupCoroutine
import java.util.Collections

// kind 0 enqueues the media upload worker, otherwise launches VideoWorkCleanupCoroutine
class ChatUploadAction(
    private val viewModel: CustomerChatViewModel,
    private val context: Context,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The id is read when the action runs, so it follows the latest state.
                val id = viewModel.state.value.model.chatRecentListId
                val request = OneTimeWorkRequest.Builder(UploadMediaWorker::class.java)
                request.setInputData(workDataOf("upload_media_data" to id))
                val work = request.build()
                // The request is stored before it is handed to WorkManager, so the store already
                // holds it when the work is enqueued.
                UploadStateStore.put(id, work)
                WorkManager.getInstance(context).enqueue(Collections.singletonList(work))
            }
            else -> viewModel.viewModelScope.launch { videoWorkCleanupCoroutine(context, viewModel) }
        }
    }
}
