/*
 * Supplies the LazyColumn content for the trade-type sheet: one item per entry in trades, each
 * drawn by TradeTypeItemContent with the shared selection and callback.
 */
package ui.sheet

import androidx.compose.foundation.lazy.LazyListScope
import com.py.hquc.hiwallet.model.SelectTradeTypeModel
import app.chat.ListItemMapper

class TradeTypeListBuilder(
    val trades: List<Any>,
    val selectedType: SelectTradeTypeModel,
    val onSelect: (Any) -> Unit,
    val flags: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            trades.size,
            null,
            ListItemMapper(28, trades, ConstantNullFunction.ZERO),
        ) {
            // The cast assumes every entry of trades is a SelectTradeTypeModel.
            @Suppress("UNCHECKED_CAST")
            TradeTypeItemContent(trades as List<SelectTradeTypeModel>, selectedType, onSelect)(this, it)
        }
    }
}
