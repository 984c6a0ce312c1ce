/*
 * Selects a sheet by kind and passes it the view model and the content callback: 0 shows
 * FinanceSheet, 1 RecordSheet, 2 ProAwardSheet, and any other value TradeRootContent.
 */
package ui.sheet

import androidx.compose.runtime.Composable
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

// Shows one of the sheets, chosen by kind.
class SheetContentComposable(
    val viewModel: SavedStateViewModel,
    val content: (Any?) -> Unit,
    val flags: Int,
    val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = when (kind) {
        0 -> FinanceSheet(viewModel, content)
        1 -> RecordSheet(viewModel, content)
        2 -> ProAwardSheet(viewModel, content)
        else -> TradeRootContent(viewModel, content)
    }
}
