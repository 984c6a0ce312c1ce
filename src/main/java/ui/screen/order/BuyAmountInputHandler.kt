/*
 * Turns amount edits and payment choices on the buy-currency screen into new BuyCurrencyUiState
 * values pushed through the view model. The kind value picks the behaviour: 0 and 1 check typed
 * amounts against the model's remainAmount, and any other kind treats the argument as a
 * PaymentSettingModel. Each accepted change copies the current uiState snapshot, runs withCanNext
 * on it and hands it to updateState.
 */
package ui.screen.order

import app.state.copy
import androidx.compose.runtime.State
import app.state.BuyCurrencyUiState
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel

internal class BuyAmountInputHandler(private val viewModel: BuyCurrencyViewModel, private val uiState: State<BuyCurrencyUiState>, private val kind: Int) : (Any?) -> Unit {
    /**
     * Defaults kind to 1, the looser amount check.
     */
    constructor(uiState: State<BuyCurrencyUiState>, viewModel: BuyCurrencyViewModel) : this(viewModel, uiState, 1)

    private fun onAmountChanged(text: String) {
        when (kind) {
            0 -> {
                // Blank text is always accepted, so the field can be cleared.
                if (text.isBlank()) {
                    viewModel.updateState(uiState.value.copy(amountText = text).withCanNext())
                    return
                }
                val parsed = text.toDoubleOrNull()
                // Text that is not a number or exceeds remainAmount returns without an update, so
                // the field keeps its old text; with remainAmount 100, "100.5" is dropped.
                if (parsed != null && parsed.toDouble() <= uiState.value.model.remainAmount) {
                    if (text.contains(".")) {
                        val split = text.split(".")
                        val fraction = split[1]
                        // Allows at most two decimals: "12.34" is kept and "12.345" dropped; "12."
                        // gives an empty fraction and is kept.
                        if (fraction.length <= 2) {
                            viewModel.updateState(uiState.value.copy(amountText = text).withCanNext())
                        } else return
                    } else {
                        viewModel.updateState(uiState.value.copy(amountText = text).withCanNext())
                    }
                } else return
            }
            else -> {
                // Unparsable text counts as 0.0, so it is stored as typed whenever remainAmount is
                // at least 0.
                val parsed1 = text.toDoubleOrNull() ?: 0.0
                if (parsed1 <= uiState.value.model.remainAmount) {
                    viewModel.updateState(uiState.value.copy(amountText = text).withCanNext())
                    return
                }
            }
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            // Kinds 0 and 1 need a String argument for this cast.
            0 -> onAmountChanged(value as String)
            1 -> onAmountChanged(value as String)
            else -> {
                val model = value as PaymentSettingModel
                viewModel.updateState(uiState.value.copy(selPayment = model).withCanNext())
            }
        }
    }
}
