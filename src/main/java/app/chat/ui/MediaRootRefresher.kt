/*
 * Reloads media root data while sending is flagged. It picks an item from the current media list
 * and reruns MediaRootLoadJob with a copy of the current request built from that item's id.
 */
package app.chat.ui

import app.state.copy
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import collections.ListUtils
import app.state.MediaRootUiState
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.MediaRootViewModel
import app.viewmodel.tasks.MediaRootLoadJob
import kotlinx.coroutines.launch

class MediaRootRefresher(
    private val chatState: State<Any?>,
    private val mediaRootViewModel: MediaRootViewModel,
    private val sendingState: State<Any?>
) {
    suspend fun refresh() {
        // When the flag is false, nothing is reloaded.
        if (this.sendingState.value as Boolean) {
            val state = this.chatState.value as MediaRootUiState
            val item = ListUtils.pick(state.mediaList) as ChatModel
            val request = state.request.copy(item.id)
            this.mediaRootViewModel.viewModelScope.launch { MediaRootLoadJob(mediaRootViewModel, request).run() }
        }
    }
}
