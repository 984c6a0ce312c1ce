/*
 * Filters text typed into the transfer-out form and writes accepted text into the view model's
 * state. Mode 0 treats the text as the amount, and any other mode treats it as the trade account.
 */
package ui.screen.order

import app.state.copy
import androidx.compose.runtime.State
import app.state.TransferOutUiState
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel

class AmountInputHandler(
    private val transferOutViewModel: TransferOutViewModel,
    private val balanceState: State<TransferOutUiState>,
    private val mode: Int
) : Function1<String, Unit> {

    fun onAmountInput(value: String) {
        if (mode == 0) {
            // a non-blank amount keeps at most two decimals and may not exceed 50000
            if (!value.isBlank()) {
                // For example, "12.345" splits to "345", which has three digits, so it is
                // rejected. A rejected input returns early and the field keeps its previous text.
                if (value.contains(".") && value.split(".")[1].length > 2) return
                // "1.2.3" passes the decimal check but parses to null, so it is rejected here.
                val limit = value.toDoubleOrNull()
                if (limit == null || !(limit <= 50000.0)) return
            }
            // Blank input skips the checks, so clearing the field is always accepted.
            transferOutViewModel.updateState(balanceState.value.copy(amountText = value))
        } else {
            transferOutViewModel.updateState(balanceState.value.copy(tradeAccount = value))
        }
    }

    override fun invoke(value: String) {
        onAmountInput(value)
    }
}
