/*
 * Starts one order status request when the composable first enters composition.
 */
package ui.screen.order

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.state.OrderStatusUiState
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel
import kotlinx.coroutines.launch

@Composable
fun OrderStatusEffect(
    state: State<OrderStatusUiState>,
    viewModel: OrderStatusViewModel
) {
    // Because the key is Unit, a later change of id or kind does not restart the request.
    LaunchedEffect(Unit) {
        // An id of 0 starts no request; kind 0 calls getOrderStatus, and any other kind calls
        // getSaleOrderStatus.
        if (state.value.id != 0) {
            if (state.value.kind == 0) {
                // viewModelScope keeps the request running after the composable leaves
                // composition.
                viewModel.viewModelScope.launch { viewModel.getOrderStatus(state.value.id) }
            } else {
                viewModel.viewModelScope.launch { viewModel.getSaleOrderStatus(state.value.id) }
            }
        }
    }
}
