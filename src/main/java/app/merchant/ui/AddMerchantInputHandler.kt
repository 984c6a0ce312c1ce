/*
 * Filters text-field edits before they reach the add-merchant UI state through the view model.
 * Kind 0 validates the text as an amount and drops any rejected edit without a message, and every
 * other kind stores the text unchanged.
 */
package app.merchant.ui

import app.state.copy
import androidx.compose.runtime.State
import app.state.AddMerchantUiState
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel

class AddMerchantInputHandler(
    val viewModel: AddMerchantViewModel,
    val state: State<AddMerchantUiState>,
    val kind: Int
) : (String) -> Unit {


    override fun invoke(input: String) {
        when (kind) {
            0 -> {
                // a non-blank amount must be a number up to 1,000,000 with at most two decimals
                if (!input.isBlank()) {
                    val number = input.toDoubleOrNull()
                    if (number == null || !(number <= 1E6)
                        || input.contains(".") && input.split(".")[1].length > 2
                    ) {
                        // Returning here keeps the previous amountText, so typing "12.345" or
                        // "1000001" leaves the field as it was.
                        return
                    }
                }
                viewModel.updateState(state.value.copy(amountText = input))
            }

            else -> {
                viewModel.updateState(state.value.copy(amountText = input))
            }
        }

    }

}
