/*
 * Wraps the given content in a layout picked by kind: 0 selects MainSheet, and any other kind uses
 * TradeRootBody.
 */
package ui.sheet

import androidx.compose.runtime.Composable

// Wraps the given content in the main sheet or the trade root body, chosen by kind.
class ComposeDelegate(val content: @Composable () -> Unit, val flags: Int, val kind: Int) :
    @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = when (kind) {
        0 -> MainSheet(content)
        else -> TradeRootBody(content)
    }
}
