/*
 * This click handler maps a show step to the next tradeStep, or sends a SheetRoute action for step
 * 4.
 */
package trade.screen

import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import app.events.types.SheetRoute

class TradeTypeAction(
    private val vm: TradeRootViewModel,
    private val showStep: Int,
) : () -> Unit {

    override fun invoke() {
        // For example, 9 gives 3 and 15 gives 5. Any unlisted value, such as 16 or -1, gives 6.
        when (showStep) {
            0, 5, 8, 12 -> vm.updateState(tradeStep = 2)
            1, 6, 9, 13 -> vm.updateState(tradeStep = 3)
            2, 7, 10, 14 -> vm.updateState(tradeStep = 4)
            3, 11, 15 -> vm.updateState(tradeStep = 5)
            4 -> vm.sendAction(SheetRoute("select_trade_type"))
            else -> vm.updateState(tradeStep = 6)
        }
    }
}
