/*
 * Starts checkOrderStatus when the current order status equals 3. Any other status does nothing.
 */
package app.merchant.ui

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel
import kotlinx.coroutines.launch
import order.checkOrderStatus
import app.state.MerchantOrderUiState

// 订单状态为 3 时启动状态检查
suspend fun OrderStatusCheck(
    orderState: State<MerchantOrderUiState>,
    viewModel: MerchantOrderViewModel
) {
    if (orderState.value.model.status == 3) {
        // The check is launched, not awaited. This function returns immediately, and the check
        // runs as long as the view model lives.
        viewModel.viewModelScope.launch {
            checkOrderStatus(viewModel)
        }
    }
}
