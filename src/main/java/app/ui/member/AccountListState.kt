/*
 * Bundles a LazyListState and a two-Int scroll callback with Compose mutable state for a drag
 * offset, a selected list item, a dragging index and a scroll Job; offset reads the current drag
 * offset.
 */
package app.ui.member

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Job

class AccountListState(
    val listState: LazyListState,
    val scrollHelper: (Int, Int) -> Unit,
) {
    val dragOffset = mutableStateOf(0f)
    val selectedTab = mutableStateOf<LazyListItemInfo?>(null)
    val draggingItem = mutableStateOf<Int?>(null)
    val scrollJob = mutableStateOf<Job?>(null)

    val offset: Float
        get() = dragOffset.value
}
