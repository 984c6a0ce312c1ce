/*
 * Adds one lazy-list row per entry of the shared history list, rendered by ListItemContent.
 */
package ui.sheet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class FinanceListBuilder(private val mHistoryList: MutableState<MutableList<Any?>>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {

        mHistoryList.value.let { list ->
            scope.run {
                // Keys are null, so rows are tracked by position.
                items(list.size, key = null, contentType = { null }, itemContent = {
                    ListItemContent(list, index = it)
                })

            }
        }

    }
}
