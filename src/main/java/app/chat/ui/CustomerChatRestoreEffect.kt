package app.chat.ui

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import app.state.CustomerChatUiState
import app.viewmodel.tasks.ChatMessagesLoadTask
import app.viewmodel.tasks.CustomerServiceLoader
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/**
 * Restores the saved customer chat entry from [SavedStateViewModel], clears the
 * chat list and starts the matching loader for the saved recent-list ID, then
 * clears the saved entry.
 */
suspend fun customerChatRestoreEffect(
    savedStateViewModel: SavedStateViewModel,
    viewModel: CustomerChatViewModel,
    uiState: State<CustomerChatUiState>,
) {
    val chatJson = savedStateViewModel.getSavedValue("customer_chat")
    if (chatJson != null && !chatJson.isBlank()) {
        viewModel.updateState(uiState.value.copy(chatList = emptyList(), selectedChat = null))
        val json = JsonParser.parseString(chatJson)
        when (json) {
            is JsonObject -> {
                val chatRecentListId = json.get("chatRecentListId").asInt
                if (chatRecentListId == 0) {
                    viewModel.viewModelScope.launch {
                        app.viewmodel.tasks.ChatMessagesLoadTask()
                    }
                } else {
                    viewModel.viewModelScope.launch {
                        CustomerServiceLoader(
                            chatRecentListId,
                            viewModel

                        )
                    }
                }
            }
        }
        savedStateViewModel.saveValue("customer_chat", "")
    }

}
