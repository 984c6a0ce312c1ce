/*
 * Turns each drag movement into an update of a shared offset state, so anything that reads that
 * state follows the pointer.
 */
package app.search

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntOffset

// 拖拽手势处理
internal suspend fun PointerInputScope.dragGestures(offsetState: MutableState<IntOffset>) {
    // Each delta is truncated by toInt, so a movement of 0.6 px adds 0 to the offset.
    detectDragGestures(
        onDrag = { _, offset ->
            offsetState.value = IntOffset(
                offsetState.value.x + offset.x.toInt(),
                offsetState.value.y + offset.y.toInt()
            )
        }
    )
}
