/*
 * Maps an id to a listener that updates the pending-order quote state from one untyped argument:
 * id 0 expects a CurrencyModel and stores its code as currencyType, and any other id expects a
 * Number and stores it as tabIndex.
 */
package ui.screen.order

import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import app.state.MyPendingUiState
import app.state.copy

class SelectCurrencyAmountListener(
    private val viewModel: MyPendingViewModel,
    private val quoteState: State<MyPendingUiState>,
    private val id: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                var currencyModel = p1 as CurrencyModel
                viewModel.updateState(quoteState.value.copy(currencyType = currencyModel.code))
            }
            else -> {
                // Fractions truncate, so 2.9 becomes tab 2.
                var tab = (p1 as Number).toInt()
                viewModel.updateState(quoteState.value.copy(tabIndex = tab))
            }
        }
    }
}
