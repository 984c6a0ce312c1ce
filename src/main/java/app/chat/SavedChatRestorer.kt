/*
 * Turns the JSON saved under the "chat" key into a ChatBaseModel and writes it into the chat UI
 * state with the chat list emptied and the history id cleared. It then starts ChatLoader on the
 * view model's scope only when needed.
 */
package app.chat

import app.state.copy
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ChatBaseModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import app.state.ChatUiState
import app.viewmodel.tasks.ChatLoader
import modifiers.LayoutHelpers
import kotlinx.coroutines.launch

// Puts the chat saved under "chat" into the chat state and reloads it when it already has a recent-list entry.
fun SavedChatRestorer(
    state: State<ChatUiState>,
    model: ChatViewModel,
    savedStateViewModel: SavedStateViewModel,
) {
    val coin = savedStateViewModel.savedStateHandle.get("chat") as String?
    if (!coin.isNullOrBlank()) {
        val chatBaseModel = LayoutHelpers.fromJson(coin, ChatBaseModel::class.java)
        // The !! throws if parsing gave null, so afterwards chatBaseModel is non-null and the
        // check below reads chatRecentListId directly.
        model.updateState(
            state.value.copy(
                chatBaseModel = chatBaseModel!!,
                chatList = emptyList<Any>(),
                chatHistoryId = null,
            )
        )
        if (chatBaseModel.chatRecentListId != 0) {
            model.viewModelScope.launch { ChatLoader(model) }
        }
    }
}
