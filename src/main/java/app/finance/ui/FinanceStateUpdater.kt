/*
 * Callback that writes one field of the finance UI state. Kind 0 takes a currency model and stores
 * its code, and any other kind takes a number as the tab index.
 */
package app.finance.ui

import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import app.state.FinanceUiState
import app.state.copy

class FinanceStateUpdater(
    private val viewModel: FinanceViewModel,
    private val state: State<FinanceUiState>,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val currency = value as CurrencyModel
                // Copies from state.value at call time, so the other fields keep their latest
                // values.
                viewModel.updateState(
                    state.value.copy(
                        currencyType = currency.code
                    )
                )
            }

            else -> {
                // Any Number is accepted and truncated, so 2.7 becomes tab 2; a non-number throws
                // ClassCastException.
                val index = (value as Number).toInt()
                viewModel.updateState(state.value.copy(tabIndex = index))
            }
        }
    }
}
