/*
 * Function object that a screen polls to decide when to request the next page of a list. Each
 * check adds the first visible index to the number of visible items and compares the sum with a
 * list size from the screen's UI state. That state is cast to the type the variant expects.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.state.ChatUiState
import app.state.FinanceUiState
import app.state.RecordUiState
import app.state.MerchantManagerUiState
import app.state.MyPendingUiState
import app.state.CustomerChatUiState
import app.state.SpotGoodsUiState

/**
 * Tells whether a list has been scrolled far enough towards its end to load more;
 * [variant] selects which screen state is checked.
 */
class ScrollNearEndCheck(
    val listState: LazyListState,
    val state: State<*>,
    val variant: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (variant) {
            0 -> {
                val firstVisibleItemIndex = listState.firstVisibleItemIndex
                val isLoading = (state.value as ChatUiState)
                // Chat case: true only when the last item is on screen, the list has at least 40
                // entries, its last id differs from chatHistoryId, no load is running and the last
                // page has not been reached. For example, first index 30 with 11 visible items and
                // a 41-item list gives 30 + 11 - 1 = 40, which meets lastIndex 40.
                return if (!(firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size - 1 >= isLoading.chatList.lastIndex && !isLoading.chatList.isEmpty() && (isLoading.chatList.last() as com.py.hquc.hiwallet.model.ChatModel).id != isLoading.chatHistoryId) || isLoading.isLoading || isLoading.chatList.size < 40 || isLoading.isLastPage) false else true
            }

            // For example, first index 15 with 5 visible items gives 20, which triggers for a buy
            // list of 20 or fewer.
            1 -> return listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size >= (state.value as FinanceUiState).buyList.size
            2 -> return listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size >= (state.value as FinanceUiState).sellList.size
            3 -> return listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size >= (state.value as RecordUiState).recordsList.size
            4 -> return listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size >= (state.value as MerchantManagerUiState).list.size
            5 -> return listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size >= (state.value as MyPendingUiState).buyList.size
            6 -> return listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size >= (state.value as MyPendingUiState).sellList.size
            7 -> {
                val firstVisibleItemIndex2 = listState.firstVisibleItemIndex
                val isLoading2 = (state.value as CustomerChatUiState)
                // Same rule for customer chat, which also requires a nonzero chatRecentListId.
                return if (!(firstVisibleItemIndex2 + listState.layoutInfo.visibleItemsInfo.size - 1 >= isLoading2.chatList.lastIndex && !isLoading2.chatList.isEmpty() && isLoading2.chatList.size >= 40 && (isLoading2.chatList.last() as com.py.hquc.hiwallet.model.ChatModel).id != isLoading2.chatHistoryId) || isLoading2.isLoading || isLoading2.model.chatRecentListId == 0 || isLoading2.isLastPage) false else true
            }

            8 -> return listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size >= (state.value as SpotGoodsUiState).buyList.size + 1
        }
        // Any variant outside 0 to 8 falls through to the sell list; both goods checks need one
        // row beyond the list size.
        return listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size >= (state.value as SpotGoodsUiState).sellList.size + 1
    }
}
