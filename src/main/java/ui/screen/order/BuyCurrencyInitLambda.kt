/*
 * Seeds the buy-currency screen from an order passed through saved state and then starts its data
 * load. The order is read as JSON under "buy_currency" and parsed into a `TradeOrderModel`. It is
 * written into the view model's state, then a fixed list of quick amounts is set, and only after
 * that is `loadBuyCurrency` called.
 */
package ui.screen.order

import app.state.copy
import androidx.compose.runtime.State
import app.state.BuyCurrencyUiState
import modifiers.LayoutHelpers
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.flow.update
import app.viewmodel.tasks.loadBuyCurrency

class BuyCurrencyInitLambda(
    private val savedState: SavedStateViewModel,
    private val viewModel: BuyCurrencyViewModel,
    private val state: State<BuyCurrencyUiState>
) {
    suspend fun invoke() {
        val orderJson = savedState.savedStateHandle.get<String>("buy_currency")
        // A missing or blank entry leaves the state untouched, and no load is started.
        if (orderJson != null && !orderJson.isBlank()) {
            val orderModel = LayoutHelpers.fromJson(orderJson, TradeOrderModel::class.java)
            // `copy` keeps every other field of the current state and only replaces `model`.
            val initialState = state.value.copy(model = orderModel)
            viewModel.updateState(initialState)
            // There are twelve preset amounts, kept as strings, in ascending order from "100" to
            // "50000".
            val amounts = listOf("100", "200", "300", "500", "1000", "2000", "3000", "5000", "10000", "20000", "30000", "50000")
            viewModel.mutableState.update { it.copy(quickList = amounts) }
            viewModel.loadBuyCurrency()
        }
    }
}
