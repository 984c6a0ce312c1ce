/*
 * Starts a customer chat on the IO dispatcher and updates the view model by response code. Code
 * 10007 emits the session-expired event, 200 stores the returned chatRecentListId in the model,
 * and any other code sets an error.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.CreateCustomerChatModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.events.types.SessionExpiredEvent as LoginExpiredEvent

/**
 * 客户聊天创建逻辑。
 * 发起新的客服会话，并记录会话 ID。
 */
suspend fun CustomerChatCreator(
    viewModel: CustomerChatViewModel,
    chatType: Int,
    contactId: String,
    content: String
) {
    val response = withContext(Dispatchers.IO) {
        CustomerChatSender(viewModel, chatType, contactId, content)
    }

    when (response.code) {
        10007 -> {
            SessionManager.instance.emit(LoginExpiredEvent)
        }
        200 -> {
            // A 200 response with null data leaves the state unchanged. Non-null data is cast to
            // CreateCustomerChatModel, so any other type throws ClassCastException.
            response.data?.let {
                val model = it as CreateCustomerChatModel
                viewModel._uiState.update { state ->
                    state.copy(
                        model = state.model.copy(
                            chatRecentListId = model.chatRecentListId
                        )
                    )
                }
            }
        }
        else -> {
            // The error holds only the code, with no message.
            viewModel._uiState.update {
                it.copy(
                    error = ErrorModel(isShow = true, code = response.code)
                )
            }
        }
    }
}
