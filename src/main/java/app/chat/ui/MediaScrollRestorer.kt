/*
 * This restores the media screen from a ChatModel saved as JSON under the media_scrollable key.
 * The model goes into the UI state, a count task is launched for its recent list, and media
 * loading is requested for the model's id and recent list with type 3.
 */
package app.chat.ui

import app.state.copy
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.request.MediaRootRequest
import modifiers.LayoutHelpers
import com.py.hquc.hiwallet.viewmodel.MediaScrollableViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import app.viewmodel.tasks.mediaCountTask
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MediaScrollRestorer(
    private val savedState: SavedStateViewModel,
    private val mediaViewModel: MediaScrollableViewModel
) {
    suspend operator fun invoke() {
        val s = savedState.savedStateHandle.get<String>("media_scrollable")
        // Null or blank saved text means there is nothing to restore, and the view model is left
        // untouched.
        if (s != null && !s.isBlank()) {
            val model = LayoutHelpers.fromJson(s, ChatModel::class.java)
            // A null parse result keeps the chat model already in the state.
            mediaViewModel.uiState.update { it.copy(chatModel = model ?: it.chatModel) }
            val recentListId = model.recentListId
            val viewModel = mediaViewModel
            // The count task runs concurrently while loadMedia is called straight away, so their
            // completion order is not fixed.
            viewModel.viewModelScope.launch {
                mediaCountTask(viewModel, recentListId)
            }
            viewModel.loadMedia(
                MediaRootRequest(model.id, model.recentListId, type = 3)
            )
        }
    }
}
