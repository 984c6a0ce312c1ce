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
        when (newbieStep) {
            in 0..5 -> {
                val newNewbie = state.value.newbieModel.copy(flag4 = true)
                vm.updateState(newbieModel = newNewbie, tradeStep = 1)
                vm.loadTradeList(5)
            }
            in 6..10 -> {
                val newNewbie = state.value.newbieModel.copy(flag1 = true)
                vm.updateState(newbieModel = newNewbie, tradeStep = 1)
                vm.loadTradeList(2)
            }
            in 11..16 -> {
                val newNewbie = state.value.newbieModel.copy(flag2 = true)
                vm.updateState(newbieModel = newNewbie, tradeStep = 1)
                vm.loadTradeList(3)
            }
            else -> {
                val newNewbie = state.value.newbieModel.copy(flag3 = true)
                vm.updateState(newbieModel = newNewbie, tradeStep = 1)
                vm.loadTradeList(4)
            }
        }
    }
}
