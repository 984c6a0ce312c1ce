/*
 * Keeps the picker's highlighted group header in step with scrolling by mapping the first
 * completely visible grid position to the group that contains it. It also starts a reload of the
 * picker items after a recent-emoji change, once that change can be applied off screen.
 */
package app.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

internal class EmojiScrollListener(
    val groupState: EmojiGroupState,
    val holder: ComposeView2,
    val layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val pickerItems = holder.emojiPickerItems
        val firstCompletelyVisiblePosition =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        // Group sizes are subtracted in order: with sizes 8 and 20, position 10 misses group 0,
        // becomes 2 and lands in group 1.
        var position = firstCompletelyVisiblePosition
        // Find the group containing the first completely visible item and highlight its header
        pickerItems.groups.forEachIndexed { newIndex: Int, group: EmojiGroup ->
            if (position < group.size()) {
                if (newIndex != groupState.selected) {
                    val oldIndex = groupState.selected
                    // Rebinding both the old and the new header leaves only one of them shown as
                    // selected.
                    groupState.notifyItemChanged(oldIndex)
                    groupState.notifyItemChanged(newIndex)
                    groupState.selected = newIndex
                }
                if (holder.dirty) {
                    val range = holder.emojiPickerItems.rangeOf(holder.recentItemGroup)
                    val firstVisiblePosition =
                        layoutManager.findFirstVisibleItemPosition()
                    // The reload is launched only while the first visible item lies outside the
                    // recent group's range.
                    if (range.first > firstVisiblePosition || firstVisiblePosition > range.last) {
                        holder.scope.launch { loadCoroutine(holder) }
                    }
                }
                return
            }
            position -= group.size()
        }

        // This is reached only when the position is past the combined size of every group.
        throw IndexOutOfBoundsException()
    }
}
