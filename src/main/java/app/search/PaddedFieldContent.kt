/*
 * Keeps plain Float and Long values and rebuilds the Dp and Color arguments from them on every
 * invocation. It forwards these together with the flags and the callback in one positional call.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Calls basicV2Switch again with the arguments it was last composed with.
class PaddedFieldContent(val startPadding: Float, val endPadding: Float, val borderColor: Long,
        val backgroundColor: Long, val cornerRadius: Float, val containerColor: Long,
        val borderWidth: Float, val minLines: Int, val enabled: Boolean, val readOnly: Boolean,
        val singleLine: Boolean, val innerContent: (Boolean) -> Unit)  {
    @Composable
    operator fun invoke() {
    // toULong keeps the Long's bits, so Color receives the same packed value.
    basicV2Switch(startPadding.dp, endPadding.dp, Color(borderColor.toULong()), Color(backgroundColor.toULong()), cornerRadius.dp, Color(containerColor.toULong()), borderWidth.dp, minLines, enabled, readOnly, singleLine, innerContent)
    }}
