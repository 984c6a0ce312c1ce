/*
 * Function object that returns true once the first visible index is above zero; both variant
 * branches evaluate that same test.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListState

/**
 * Tells whether the list has scrolled past its first item.
 */
class FirstItemVisibleCheck(
    val listState: LazyListState,
    val variant: Int
) : Function0<Any> {
    override fun invoke(): Any = when (variant) {
        0 -> listState.firstVisibleItemIndex > 0
        else -> listState.firstVisibleItemIndex > 0
    }
}
