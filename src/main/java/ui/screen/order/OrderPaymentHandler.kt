/*
 * A single-argument callback that turns a result from the order screen into OrderViewModel work
 * chosen by kind.
 */
package ui.screen.order

import app.state.copy
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrderPaymentHandler(
    private val viewModel: OrderViewModel,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (this.kind) {
            // Kinds 0 and 1 ignore the argument and only start fetchUserTransferType.
            0, 1 -> {
                viewModel.viewModelScope.launch {
                    viewModel.fetchUserTransferType()
                }
            }
            else -> {
                // Every other kind requires a Boolean argument; any other type throws
                // ClassCastException.
                if (p1 as Boolean) {
                    // The two jobs are launched separately in viewModelScope, so no order between
                    // them is enforced.
                    viewModel.viewModelScope.launch { viewModel.checkPaymentAccounts() }
                    viewModel.viewModelScope.launch { viewModel.loadOrderStatus() }
                } else {
                    // update applies the copy to the state flow atomically.
                    viewModel.state.update { it.copy(error = ErrorModel(true)) }
                }
            }
        }
    }
}
