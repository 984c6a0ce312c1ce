/*
 * Click handler that sends one field of the current merchant order to the view model's
 * sendContent. The field is chosen by action.
 */
package app.merchant.ui

import android.content.Context
import androidx.compose.runtime.State
import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel
import app.state.MerchantOrderUiState

class CopyFieldAction(
    private val viewModel: MerchantOrderViewModel,
    private val context: Context,
    private val state: State<MerchantOrderUiState>,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        // The order model is read at click time, not when the action is built. Any action other
        // than 0 or 1 sends the order number.
        when (action) {
            0 -> viewModel.sendContent(context, state.value.model.receiptAccountName)
            1 -> viewModel.sendContent(context, state.value.model.receiptBankAccount)
            else -> viewModel.sendContent(context, state.value.model.orderNumber)
        }
    }
}
