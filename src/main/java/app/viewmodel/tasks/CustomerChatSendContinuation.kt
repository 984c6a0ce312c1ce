/*
 * Sends a customer chat message off the main thread and reconciles the chat list in the view model
 * with the result. Every list-changing branch copies the current chatList, changes at most one
 * entry found by its remark, and publishes the whole copy through _uiState. The session-expiry
 * code is emitted to the session manager instead and leaves the list alone.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.SendMessageModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.proto.AppContainer
import app.events.types.SessionExpiredEvent

suspend fun customerChatSendContinuation(
    viewModel: CustomerChatViewModel,
    chatType: String,
    chatMessage: String,
) {
        // Only the send task runs on Dispatchers.IO; withContext returns to the caller's context,
        // so the state updates below run there.
        val response = withContext(Dispatchers.IO) { customerChatSendTask(viewModel, chatType, chatMessage) }
        
            when (response.code) {
                200 -> {
                    val model = response.data as SendMessageModel?

                        if (model != null) {
                                    // The state list is copied into a mutable list so that one
                                    // entry can be replaced without changing the list already held
                                    // in state.
                                    val models = (viewModel.state.value.chatList as List<ChatModel>).toMutableList()
                                    // The pending entry is the one whose remark equals the
                                    // temporaryId returned by the server; when none matches,
                                    // indexOfFirst gives -1, item is null and state is not
                                    // touched.
                                    val index =
                                        models.indexOfFirst { it.remark == model.temporaryId }
                                    val item =
                                        if (index != -1) models.getOrNull(index) else null

                                            // Only an unread match is confirmed, taking the
                                            // server's chatHistoryId as its id and sendStatus 1; a
                                            // read entry leaves state unchanged.
                                            if (item != null && !item.isRead) {
                                                models[index] = item.copy(
                                                        id =
                                                            model.chatHistoryId,
                                                        sendStatus = 1,
                                                    )
                                                viewModel._uiState.update {
                                                    it.copy(
                                                        chatList = models,
                                                    )
                                                }
                                            }
                        }
                }
                // Code 10007 emits SessionExpiredEvent and leaves the chat list as it is.
                10007 -> AppContainer.sessionManager().emit(SessionExpiredEvent)
                70003 -> {
                                val models = (viewModel.state.value.chatList as List<ChatModel>).toMutableList()
                                // In this branch the entry is matched by a remark equal to the
                                // message text.
                                val index = models.indexOfFirst { it.remark == chatMessage }
                                val item = if (index != -1) models.getOrNull(index) else null
                                    if (item != null) {
                                        models.removeAt(models.indexOf(item))
                                    }
                                // The list is written back even when nothing was removed, and the
                                // error carries the response code and message, or an empty string
                                // when the message is null.
                                viewModel._uiState.update {
                                    it.copy(
                                        chatList = models,
                                        error = ErrorModel(true, response.code, (response.message ?: "")),
                                    )
                                }
                }
                else -> {
                                val models = (viewModel.state.value.chatList as List<ChatModel>).toMutableList()
                                val index = models.indexOfFirst { it.remark == chatMessage }
                                val item = if (index != -1) models.getOrNull(index) else null
                                    if (item != null) {
                                        // Any other code keeps the matched entry and sets its
                                        // sendStatus to 2; with no match, an unchanged copy is
                                        // written back.
                                        models[index] = item.copy(sendStatus = 2)
                                    }
                                viewModel._uiState.update {
                                    it.copy(
                                        chatList = models,
                                    )
                                }
                }
            }
        
    }
