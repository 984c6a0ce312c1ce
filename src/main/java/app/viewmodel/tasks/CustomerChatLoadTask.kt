/*
 * Loads chat history through the session store, using the chat history ID and the recent-list ID
 * from the current state.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

suspend fun customerChatLoadTask(viewModel: CustomerChatViewModel): Any? {
    // Taking one snapshot means both IDs come from the same state value.
    val state = viewModel.state.value
    return viewModel.sessionStore.loadChatHistory(
        state.chatHistoryId,
        state.model.chatRecentListId,
        40
    )
}
