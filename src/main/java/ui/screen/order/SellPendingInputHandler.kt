/*
 * One input callback for the sell pending form. The kind picks the field, and p1 is a String, or a
 * PaymentSettingModel for the payment selection kinds. Each accepted input becomes a copy of
 * state.value passed to updateSubmitEnabled. Rejected input returns early and leaves the state
 * unchanged. Because kind 5 and the out-of-range branch come first, the final else serves only
 * kind 4, the fee.
 */
package ui.screen.order

import app.state.copy
import androidx.compose.runtime.State
import app.rules.AmountFormatter
import util.NumberParser
import app.state.SellPendingUiState
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

class SellPendingInputHandler(
    private val viewModel: SellPendingViewModel,
    private val state: State<SellPendingUiState>,
    private val kind: Int
) : (Any) -> Unit {

    // Same handler, taking the state before the view model.
    constructor(
        state: State<SellPendingUiState>,
        viewModel: SellPendingViewModel,
        kind: Int
    ) : this(viewModel, state, kind)

    override fun invoke(p1: Any) {
        when (this.kind) {
            5 -> {
                val it = p1 as PaymentSettingModel
                // toMutableSet makes a new set, so the set held by the old state is not changed;
                // adding a model that is already present leaves the set as it is.
                viewModel.updateSubmitEnabled(
                    state.value.copy(
                        selPaymentList = state.value.selPaymentList.toMutableSet()
                            .apply {
                                add(it)
                            }
                    )
                )
            }
            // Every kind outside 0..5 removes the payment method from the selection.
            !in 0..5 -> {
                val it = p1 as PaymentSettingModel
                viewModel.updateSubmitEnabled(
                    state.value.copy(
                        selPaymentList = state.value.selPaymentList.toMutableSet()
                            .apply {
                                remove(it)
                            }
                    )
                )
            }
            0 -> {
                val number = (p1 as String)
                // Blank text is stored as typed in both fields, skipping every check.
                if (number.isBlank()) {
                    viewModel.updateSubmitEnabled(
                        state.value.copy(
                            amountText = number,
                            amountDisplay = number
                        )
                    )
                } else {
                    // Text that NumberParser cannot parse is ignored.
                    val standard = NumberParser.parseOrNull(number) ?: return
                    val max = 50000.0
                    // Amounts above 50000 are ignored.
                    if (standard <= max) {
                        if (number.contains(".")) {
                            val list = number.split(".")
                            // More than two decimals are ignored: "12.345" splits into "12" and
                            // "345", which is three digits.
                            if (list[1].length > 2) {
                                return
                            }
                        }
                        // amountText holds the parsed value's toString and amountDisplay holds the
                        // raw text, so "12.50" gives "12.5" and "12.50".
                        viewModel.updateSubmitEnabled(
                            state.value.copy(
                                amountText = standard.toString(),
                                amountDisplay = number
                            )
                        )
                    }
                }
            }
            1 -> {
                // Unparsable text is formatted as 0.0 for display but is still stored raw in
                // amountText.
                val d =
                    NumberParser.parseOrNull(p1 as String) ?: 0.0
                viewModel.updateSubmitEnabled(
                    state.value.copy(
                        amountText = (p1 as String),
                        amountDisplay = AmountFormatter.formatAmount(
                            d,
                            2
                        )
                    )
                )
            }
            2 -> {
                val text = p1 as String
                if (!text.isBlank()) {
                    val number = text.toDoubleOrNull()
                    // The price must parse and be at most 1000000000; "1000000000.5" is ignored.
                    if (number == null || !(number <= 1000000000.toDouble())) {
                        return
                    }
                    if (text.contains(".") && text.split(".")[1].length > 2) {
                        return
                    }
                }
                viewModel.updateSubmitEnabled(state.value.copy(amountPriceText = text))
            }
            3 -> {
                // The minimum price is stored without any check.
                viewModel.updateSubmitEnabled(state.value.copy(minPriceText = p1 as String))
            }
            else -> {
                val text = p1 as String
                if (text.isBlank()) {
                    viewModel.updateSubmitEnabled(state.value.copy(feeText = text))
                } else {
                    // Fee text is accepted with at most two decimals and a value up to 100, so
                    // "2.5" passes, while "100.01" fails the limit and "1.234" fails the decimal
                    // check.
                    if (!text.contains(".") || !(text.split(".")[1].length > 2)) {
                        val number = text.toDoubleOrNull()
                        if (number != null && number <= 100.toDouble()) {
                            viewModel.updateSubmitEnabled(
                                state.value.copy(
                                    feeText = text
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
