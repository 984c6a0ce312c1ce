/*
 * Acts as an effect block that always starts customerChatContinuation for listId in the view
 * model's scope and returns at once. The scope argument is unused, so the work outlives the
 * caller.
 */
package app.chat.ui

import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.customerChatContinuation
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadChatMessagesEffect(
    val listId: Int,
    val chatViewModel: CustomerChatViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        chatViewModel.viewModelScope.launch { customerChatContinuation(listId, chatViewModel) }
    }
}
