/*
 * Suspends until the list has finished animating its scroll back to the first item.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollListToTopEffect(listState: LazyListState) {
    listState.animateScrollToItem(index = 0)
}
