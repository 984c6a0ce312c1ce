/*
 * This click handler chooses by newbie step. It sets one flag on the current newbie model, resets
 * tradeStep to 1 and reloads the trade list with an argument tied to that range.
 */
package trade.screen

import androidx.compose.runtime.State
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import app.state.TradeRootUiState

class NewbieStepAction(
    private val state: State<TradeRootUiState>,
    private val vm: TradeRootViewModel,
    private val newbieStep: Int,
) : () -> Unit {

    override fun invoke() {
        // Steps 0–5 set myPendingOrderStatus and load 5, steps 6–10 set fastTradeStatus and load
        // 2, and steps 11–16 set inStockStatus and load 3. Any other value, negatives included,
        // sets pendingOrderStatus and loads 4. Step 8, for example, loads 2.
        when (newbieStep) {
            in 0..5 -> {
                // state.value is read at invoke time, so the latest model is the one copied.
                val newNewbie = state.value.newbieModel.copy(myPendingOrderStatus = true)
                vm.updateState(newbieModel = newNewbie, tradeStep = 1)
                vm.loadTradeList(5)
            }
            in 6..10 -> {
                val newNewbie = state.value.newbieModel.copy(fastTradeStatus = true)
                vm.updateState(newbieModel = newNewbie, tradeStep = 1)
                vm.loadTradeList(2)
            }
            in 11..16 -> {
                val newNewbie = state.value.newbieModel.copy(inStockStatus = true)
                vm.updateState(newbieModel = newNewbie, tradeStep = 1)
                vm.loadTradeList(3)
            }
            else -> {
                val newNewbie = state.value.newbieModel.copy(pendingOrderStatus = true)
                vm.updateState(newbieModel = newNewbie, tradeStep = 1)
                vm.loadTradeList(4)
            }
        }
    }
}
