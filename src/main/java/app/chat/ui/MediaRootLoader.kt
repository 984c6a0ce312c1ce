package app.chat.ui

import app.state.copy
import androidx.lifecycle.viewModelScope
import modifiers.LayoutHelpers
import com.py.hquc.hiwallet.model.request.MediaRootRequest
import com.py.hquc.hiwallet.viewmodel.MediaRootViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import app.viewmodel.tasks.MediaRootLoadJob
import app.viewmodel.tasks.MediaRootLoadTask
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MediaRootLoader(
    private val savedStateViewModel: SavedStateViewModel,
    private val mediaRootViewModel: MediaRootViewModel
) {
    suspend fun load() {
        val json = this.savedStateViewModel.handle.get("media_root") as String?
        if (!json.isNullOrBlank()) {
            val request = LayoutHelpers.fromJson(json, MediaRootRequest::class.java)
            this.mediaRootViewModel.stateFlow.update {
                it.copy(
                    request = request ?: it.request
                )
            }
            this.mediaRootViewModel.viewModelScope.launch(block = MediaRootLoadJob(this.mediaRootViewModel, request!!, null))
            this.mediaRootViewModel.viewModelScope.launch(block = MediaRootLoadTask(this.mediaRootViewModel, request.chatRecentListId, null))
            this.savedStateViewModel.handle.set("media_root", "")
        }
    }
}
