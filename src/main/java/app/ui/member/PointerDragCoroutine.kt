/*
 * Installs long-press drag detection on the account list and wires each drag phase to a handler
 * that works on the same AccountListState.
 */
package app.ui.member

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class PointerDragCoroutine(val reorderState: AccountListState, val scrollJob: MutableState<Job?>, val scope: CoroutineScope) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        // Drag end and drag cancel both go to ResetStateAction, with kinds 0 and 1. onDrag also
        // gets the pointer scope, the scroll job holder and the coroutine scope it needs for
        // auto-scrolling.
        p1.detectDragGesturesAfterLongPress(onDragStart = DragStartAction(this.reorderState), onDrag = ReorderDragHandler(0, this.reorderState, p1, this.scrollJob, this.scope), onDragEnd = ResetStateAction(this.reorderState, 0), onDragCancel = ResetStateAction(this.reorderState, 1))
    }
}
