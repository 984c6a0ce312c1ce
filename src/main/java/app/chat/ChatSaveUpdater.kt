/*
 * When saving is requested, records the last chat entry's id as chatHistoryId and then starts
 * ChatLoader in the view model's scope; when it is not requested, nothing happens.
 */
package app.chat

import app.state.copy
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.state.ChatUiState
import app.viewmodel.tasks.ChatLoader
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import kotlinx.coroutines.launch

class ChatSaveUpdater(
    private val chatViewModel: ChatViewModel,
    private val chatState: State<ChatUiState>,
    private val shouldSaveState: State<Boolean>
) {

    fun update() {

        if (shouldSaveState.value) {
            val state = chatState.value
            // chatList must be non-empty and end with a ChatModel, because last() and the cast
            // throw otherwise.
            val id = (state.chatList.last() as ChatModel).id

            chatViewModel.updateState(state.copy(chatHistoryId = id))

            // Runs in viewModelScope, so it is cancelled when the view model is cleared.
            chatViewModel.viewModelScope.launch(
                block = { ChatLoader(chatViewModel) }
            )
        }
    }
}
