/*
 * Does nothing when the saved entry is missing or blank. The saved value must be a JSON object
 * with an integer chatRecentListId. An ID of 0 loads through chatMessagesLoadTask, and any other
 * ID loads through CustomerServiceLoader. Both loaders are launched in the view model's scope, so
 * this function returns without waiting for them.
 */
package app.chat.ui

import app.state.copy
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import app.state.CustomerChatUiState
import app.viewmodel.tasks.chatMessagesLoadTask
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
        // The old list is emptied before loading starts, so earlier messages are not shown
        // alongside restored ones.
        viewModel.updateState(uiState.value.copy(chatList = emptyList<Any>()))
        val json = JsonParser.parseString(chatJson)
        when (json) {
            is JsonObject -> {
                val chatRecentListId = json.get("chatRecentListId").asInt
                if (chatRecentListId == 0) {
                    viewModel.viewModelScope.launch {
                        chatMessagesLoadTask(viewModel)
                    }
                } else {
                    viewModel.viewModelScope.launch {
                        CustomerServiceLoader.execute(
                            chatRecentListId,
                            viewModel

                        )
                    }
                }
            }
        }
        // The entry is blanked even when the JSON was not an object, and the blank check above
        // makes any later call a no-op.
        savedStateViewModel.saveValue("customer_chat", "")
    }

}
