/*
 * Wraps any content in a box the user can drag: the remembered offset is written by dragGestures
 * and read back as the box's layout offset.
 */
package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.foundation.layout.offset

@Composable
fun DraggableComponent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Starts at zero and survives recomposition, but resets when the composable leaves the
    // composition.
    val offsetState = remember { mutableStateOf(IntOffset.Zero) }

    Box(modifier = modifier
        .offset { offsetState.value }
        .pointerInput(Unit) { dragGestures(offsetState) }) {
        content()
    }
}
