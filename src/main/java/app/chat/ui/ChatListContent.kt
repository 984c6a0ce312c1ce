/*
 * Fills a lazy list with one row per case in the chat UI state. Each row is drawn by a composable
 * lambda built from the case list and the view model.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import app.state.CustomerChatUiState
import app.chat.ListItemMapper

class ChatListContent(
    private val tabState: State<Any?>,
    private val viewModel: CustomerChatViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The state must hold a CustomerChatUiState, or this cast throws.
        val items = (tabState.value as CustomerChatUiState).caseList
        // A null key makes the list key rows by position, so three cases get keys 0, 1 and 2.
        scope.items(items.size, null, ListItemMapper(22, items, SearchVideosContinuation.itemContentType),
            composableLambdaInstance(-632812321, true, androidx.navigation.compose.a0_2(1, items, viewModel)))
    }
}
