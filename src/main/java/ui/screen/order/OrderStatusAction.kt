/*
 * A no-argument callback that clears one error field of the order status state: kind 0 replaces
 * error, and any other kind replaces backError.
 */
package ui.screen.order

import app.state.copy
import androidx.compose.runtime.State
import app.state.OrderStatusUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel

class OrderStatusAction(
    private val viewModel: OrderStatusViewModel,
    private val state: State<OrderStatusUiState>,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // The copy is built from state.value at call time and handed whole to updateState.
            0 -> viewModel.updateState(state.value.copy(error = ErrorModel()))
            else -> viewModel.updateState(state.value.copy(backError = ErrorModel()))
        }
    }
}
