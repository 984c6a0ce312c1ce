/*
 * Draws one ProAwardItem row for a lazy list by index, wrapping onClick in a lambda that is
 * remembered per onClick instance.
 */
package ui.sheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.item.ProAwardItem
import com.py.hquc.hiwallet.model.UserActivityModel

class UserActivityItemContent(
    val items: List<UserActivityModel>,
    val onClick: (UserActivityModel) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val model = items[index]
        // Keyed on onClick, so the wrapper lambda stays the same object across recompositions
        // until a different onClick is passed.
        val onItemClick = remember(onClick) { { clicked: UserActivityModel -> onClick(clicked) } }
        ProAwardItem(model, onItemClick)
    }
}
