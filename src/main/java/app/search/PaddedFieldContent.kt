package app.search

import androidx.compose.runtime.Composable

// Calls basicV2Switch again with the arguments it was last composed with.
class PaddedFieldContent(val startPadding: Float, val endPadding: Float, val borderColor: Long,
        val backgroundColor: Long, val cornerRadius: Float, val containerColor: Long,
        val borderWidth: Float, val minLines: Int, val enabled: Boolean, val readOnly: Boolean,
        val singleLine: Boolean, val innerContent: (Boolean) -> Unit)  {
    @Composable
    operator fun invoke() {
    basicV2Switch(startPadding, endPadding, borderColor, backgroundColor, cornerRadius, containerColor, borderWidth, minLines, enabled, readOnly, singleLine, innerContent)
    }}
