/*
 * Acts as a suspend effect block that starts the chat load in the view model's own scope, but only
 * for an existing conversation.
 */
package app.chat.ui

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.state.CustomerChatUiState
import app.viewmodel.tasks.customerChatLoadCoroutine
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** [CustomerChatUiState.model] 的 chatRecentListId 不为 0 时启动 [CustomerChatLoadCoroutine]。 */
class LoadChatListEffect(
    val chatState: State<CustomerChatUiState>,
    val chatViewModel: CustomerChatViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The received scope is unused. Launching in viewModelScope lets the load outlive the caller,
     * and invoke returns without waiting. The state is read once per call, so a later id change
     * does nothing unless the effect runs again.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (chatState.value.model.chatRecentListId != 0) {
            chatViewModel.viewModelScope.launch { customerChatLoadCoroutine(chatViewModel) }
        }
    }
}
