/*
 * Consumes a pending media root request saved as JSON under the "media_root" key. It parses the
 * JSON, merges the request into the media root state, and starts two loading coroutines in that
 * view model's scope. It then blanks the saved entry.
 */
package app.chat.ui

import app.state.copy
import androidx.lifecycle.viewModelScope
import modifiers.LayoutHelpers
import com.py.hquc.hiwallet.model.request.MediaRootRequest
import com.py.hquc.hiwallet.viewmodel.MediaRootViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import app.viewmodel.tasks.MediaRootLoadJob
import app.viewmodel.tasks.mediaRootLoadTask
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MediaRootLoader(
    private val savedStateViewModel: SavedStateViewModel,
    private val mediaRootViewModel: MediaRootViewModel
) {
    suspend fun load() {
        val json = this.savedStateViewModel.savedStateHandle.get("media_root") as String?
        if (!json.isNullOrBlank()) {
            val request = LayoutHelpers.fromJson(json, MediaRootRequest::class.java)
            this.mediaRootViewModel.state.update {
                it.copy(
                    request = request ?: it.request
                )
            }
            this.mediaRootViewModel.viewModelScope.launch { MediaRootLoadJob(mediaRootViewModel, request!!).run() }
            this.mediaRootViewModel.viewModelScope.launch { mediaRootLoadTask(mediaRootViewModel, request.chatRecentListId) }
            // Launch returns without waiting, so the entry is cleared as soon as both jobs have
            // started, not when they finish. A repeated load then finds the entry blank.
            this.savedStateViewModel.savedStateHandle.set("media_root", "")
        }
    }
}
