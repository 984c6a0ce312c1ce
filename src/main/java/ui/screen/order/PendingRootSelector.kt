/*
 * Selection callback for the pending-root screen. With arg 0 it takes a CurrencyModel and stores
 * both its code and the model, and with any other arg it takes an Int trade type.
 */
package ui.screen.order

import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.PendingRootViewModel
import app.state.PendingRootUiState
import app.state.copy

class PendingRootSelector(
    val viewModel: PendingRootViewModel,
    val state: State<PendingRootUiState>,
    val arg: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (arg) {
            0 -> {
                val m = p1 as CurrencyModel
                val cur = state.value
                viewModel.updateState(cur.copy(currencyType = m.code, currencyModel = m))
            }
            else -> {
                // Callers must pass an Int here, because any other value throws
                // ClassCastException.
                val type = p1 as Int
                val cur = state.value
                viewModel.updateState(cur.copy(tradeType = type))
            }
        }
    }
}
