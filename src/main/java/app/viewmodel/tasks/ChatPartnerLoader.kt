/*
 * Requests chat history through viewModel.imageStore for the ids held in the current chat state.
 */
package app.viewmodel.tasks

import app.state.ChatUiState
import com.py.hquc.hiwallet.viewmodel.ChatViewModel

internal suspend fun ChatPartnerLoader(viewModel: ChatViewModel): Any? {
    // Both casts throw if the state is not a ChatUiState.
    val chatHistoryId = (viewModel.state.value as ChatUiState).chatHistoryId
    val chatRecentListId = (viewModel.state.value as ChatUiState).chatBaseModel.chatRecentListId
    return viewModel.imageStore.getChatHistory(chatHistoryId, chatRecentListId, 40)
}
