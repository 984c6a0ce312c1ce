/*
 * Serves as the callback for a chosen order. It serializes the TradeOrderModel with Gson, stores
 * it under buy_currency or sell_currency in the saved-state view model, and sets the matching buy
 * or sell tag in the goods view model.
 */
package trade.screen

import com.google.gson.Gson
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel

// Stores the chosen order as JSON and marks the matching tag as selected.
class TradeOrderSaver(private val savedState: SavedStateViewModel, private val goodsViewModel: SpotGoodsViewModel, private val saveType: Int) : Function1<TradeOrderModel, Unit> {
    override fun invoke(order: TradeOrderModel) {
        // saveType 0 writes the buy side; any other value, for example 1, writes the sell side.
        when (saveType) {
            0 -> {
                val json = Gson().toJson(order)
                savedState.saveValue("buy_currency", json)
                goodsViewModel.setTagSelected("buy", true)
            }
            else -> {
                val json = Gson().toJson(order)
                savedState.saveValue("sell_currency", json)
                goodsViewModel.setTagSelected("sell", true)
            }
        }
    }
}
