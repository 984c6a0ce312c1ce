/*
 * When a selection is pending, this picks a chat from the current list and writes its id into the
 * view model state as the chat history id. It then starts loading on the view model's scope.
 */
package app.chat.ui

import app.state.copy
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import app.state.CustomerChatUiState
import app.viewmodel.tasks.customerChatLoadCoroutine
import collections.ListUtils
import kotlinx.coroutines.launch

class ChatSelectionEffect(
    private val chatViewModel: CustomerChatViewModel,
    private val chatState: State<CustomerChatUiState>,
    private val selectPending: State<Boolean>
) {
    suspend operator fun invoke() {
        if (selectPending.value) {
            val value = chatState.value
            // The picked element is cast to ChatModel, so any other element type throws
            // ClassCastException.
            val id = (ListUtils.pick(chatState.value.chatList) as ChatModel).id
            val newState = value.copy(chatHistoryId = id)
            chatViewModel.updateState(newState)
            val viewModel = chatViewModel
            // The load is launched, not awaited, so invoke returns at once, and the load starts
            // only after the state carrying the new id has been set.
            viewModel.viewModelScope.launch {
                customerChatLoadCoroutine(viewModel)
            }
        }
    }
}
