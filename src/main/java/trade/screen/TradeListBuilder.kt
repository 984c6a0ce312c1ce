/*
 * Supplies the content lambda for a lazy list of trade orders. listType 0 builds the buy section,
 * and any other value builds the sell section. Each section is a fixed header item followed by one
 * row per order from the current UI state.
 */
package trade.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.chat.GridItemContent
import app.chat.ListItemMapper
import app.state.SpotGoodsUiState
import app.ui.member.LazyItemContent
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel

// Fills the lazy column with a header and the buy or sell orders.
class TradeListBuilder(private val orderState: State<SpotGoodsUiState>, private val savedState: SavedStateViewModel, private val goodsViewModel: SpotGoodsViewModel, private val listType: Int) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        when (listType) {
            // Buy rows use GridItemContent with 4 and also receive orderState, while sell rows use
            // LazyItemContent with 3 and no state.
            0 -> {
                scope.item(content = ApiConfig.buyListHeader)
                // The list is read once here, so the item count and the row content share the same
                // snapshot.
                val buyList = orderState.value.buyList
                // With key = null the lazy list falls back to index-based keys, so rows are
                // identified by position rather than by order.
                scope.items(
                    count = buyList.size,
                    key = null,
                    contentType = ListItemMapper(25, buyList, NavBuilderAction.navigateSingleTop),
                    itemContent = GridItemContent(buyList, orderState, savedState, goodsViewModel, 4)
                )
            }
            else -> {
                scope.item(content = ApiConfig.sellListHeader)
                val sellList = orderState.value.sellList
                scope.items(
                    count = sellList.size,
                    key = null,
                    contentType = ListItemMapper(26, sellList, NavBuilderAction.navigatePopUpToFirst),
                    itemContent = LazyItemContent(sellList, savedState, goodsViewModel, 3)
                )
            }
        }
    }
}
