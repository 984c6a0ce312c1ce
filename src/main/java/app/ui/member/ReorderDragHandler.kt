/*
 * Handles each step of an account-list reorder drag. It adds the vertical delta to dragOffset,
 * moves draggingItem onto the visible row the dragged row now overlaps, and launches a
 * LazyListScrollAction when the row crosses a viewport edge. All of this state lives in
 * AccountListState, which it shares with the drag start and reset handlers.
 */
package app.ui.member

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.rules.HintPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.jvm.internal.Ref
import okio.BufferedSource

// Kind 0 moves the dragged list item and auto-scrolls the list; any other kind reads a zip extended
// timestamp extra field, with hold as the source and the other three values as the timestamp targets.
class ReorderDragHandler(val kind: Int, val hold: Any?, val dragScope: Any?, val scrollJob: Any?, val scope: Any?) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        if (this.kind == 0) {
            val change = p1 as PointerInputChange
            val dragAmount = p2 as Offset
            change.consume()
            val reorderState = this.hold as AccountListState
            reorderState.dragOffset.value += dragAmount.y
            val draggedItem: LazyListItemInfo? = reorderState.selectedTab.value
            if (draggedItem != null) {
                // The dragged row's span is its base offset plus the accumulated drag. For
                // example, an offset of 100, an end of 200 and a dragOffset of 30 give a span of
                // 130 to 230.
                val startOffset = draggedItem.offset + reorderState.dragOffset.value
                val endOffset = HintPopup.offsetEnd(draggedItem) + reorderState.dragOffset.value
                val currentItem = reorderState.draggingItem.value?.let { HintPopup.itemInfoAt(reorderState.listState, it) }
                if (currentItem != null) {
                    // Candidates are the visible rows that overlap the span, except the one at
                    // draggingItem. When moving down, the first row whose end lies above the
                    // span's end is chosen; when moving up, the first row whose start lies below
                    // the span's start.
                    val targetItem = reorderState.listState.layoutInfo.visibleItemsInfo
                        .filter { info -> !(HintPopup.offsetEnd(info) < startOffset) && !(info.offset > endOffset) && currentItem.index != info.index }
                        .firstOrNull { info -> if (startOffset - currentItem.offset > 0f) endOffset > HintPopup.offsetEnd(info) else startOffset < info.offset }
                    // Index 0 is never taken as a target, so no row is moved into the first
                    // position.
                    if (targetItem != null && targetItem.index != 0) {
                        val draggingIndex = reorderState.draggingItem.value
                        if (draggingIndex != null) {
                            reorderState.scrollHelper(draggingIndex, targetItem.index)
                        }
                        reorderState.draggingItem.value = targetItem.index
                    }
                }
            }
            val jobState = this.scrollJob as MutableState<Job?>
            val job = jobState.value
            // A scroll starts only when there is no job or the last one has finished, so a running
            // scroll is never restarted.
            if (job == null || !job.isActive) {
                val currentUser = reorderState.selectedTab.value
                val diff = if (currentUser != null) {
                    val startOffset = currentUser.offset + reorderState.dragOffset.value
                    val endOffset = HintPopup.offsetEnd(currentUser) + reorderState.dragOffset.value
                    when {
                        // When dragging down, diff is how far the row's end passes the viewport
                        // end, so an end of 230 against 220 gives 10. When dragging up, diff is
                        // the negative overshoot at the start. Inside the viewport, takeIf yields
                        // null and diff is 0.
                        reorderState.dragOffset.value > 0f -> (endOffset - reorderState.listState.layoutInfo.viewportEndOffset).takeIf { it > 0f }
                        reorderState.dragOffset.value < 0f -> (startOffset - reorderState.listState.layoutInfo.viewportStartOffset).takeIf { it < 0f }
                        else -> 0f
                    } ?: 0f
                } else {
                    0f
                }
                if (diff != 0f) {
                    jobState.value = (this.scope as CoroutineScope).launch(block = LazyListScrollAction(reorderState, diff))
                } else {
                    jobState.value?.cancel(null)
                }
            }
        } else {
            // p1 is matched as the extra field's header id, and p2 is the number of data bytes the
            // field holds.
            val dataSize = (p1 as Number).toInt()
            val extraSize = (p2 as Number).toLong()
            // 21589 (0x5455) is the header id of the extended timestamp extra field
            if (dataSize != 21589) return
            if (extraSize < 1L) {
                throw IOException("bad zip: extended timestamp extra too short")
            }
            val source = this.hold as BufferedSource
            val flags = source.readByte().toInt()
            // Bits 0, 1 and 2 of the flags byte mark modification, access and creation times, each
            // stored as a 4-byte little-endian value.
            val hasMtime = (flags and 1) == 1
            val hasAtime = (flags and 2) == 2
            val hasCtime = (flags and 4) == 4
            var expected = 1L
            if (hasMtime) expected += 4
            if (hasAtime) expected += 4
            if (hasCtime) expected += 4
            // The size must cover the flags byte plus 4 bytes for each set flag. Flags value 3
            // needs 9 bytes, so a size of 5 throws before any time is read.
            if (extraSize < expected) {
                throw IOException("bad zip: extended timestamp extra too short")
            }
            // Times are read in flag order into dragScope, scrollJob and scope, and each is
            // multiplied by 1000 to turn seconds into milliseconds.
            if (hasMtime) {
                (this.dragScope as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
            }
            if (hasAtime) {
                (this.scrollJob as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
            }
            if (hasCtime) {
                (this.scope as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
            }
        }
    }
}
