/*
 * Click handler that writes a modified copy of the current merchant order state back through
 * updateState. It can raise or clear the cancel and pay-balance flags, or set an error. The copy
 * is taken from orderState when the handler runs, so it starts from the latest state. Two branches
 * also start a load in viewModelScope after clearing a flag.
 */
package app.merchant.ui

import app.state.copy
import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.viewmodel.tasks.merchantCreditOrderFetch
import app.viewmodel.tasks.MerchantOrderLoadJob
import app.state.MerchantOrderUiState

// action 决定要更新的界面状态，部分分支在更新后启动加载任务
class OrderStateUpdater(
    private val viewModel: MerchantOrderViewModel,
    private val orderState: State<MerchantOrderUiState>,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> viewModel.updateState(orderState.value.copy(showCancel = true))
            1 -> viewModel.updateState(orderState.value.copy(showPayBalance = true))
            // Replaces any existing error with a freshly built ErrorModel.
            2 -> viewModel.updateState(orderState.value.copy(error = ErrorModel()))
            3 -> {
                viewModel.updateState(orderState.value.copy(showCancel = false))
                // The flag is cleared before the fetch is launched, and the launch is not awaited.
                // The state change is visible at once while merchantCreditOrderFetch runs in the
                // background.
                viewModel.viewModelScope.launch { merchantCreditOrderFetch(viewModel) }
            }
            // Clears showCancel like action 3 does, but starts no fetch.
            4 -> viewModel.updateState(orderState.value.copy(showCancel = false))
            5 -> {
                viewModel.updateState(orderState.value.copy(showPayBalance = false))
                // MerchantOrderLoadJob is constructed and then invoked. Because it runs in
                // viewModelScope, it is cancelled only when the view model is cleared, not when
                // the screen leaves.
                viewModel.viewModelScope.launch { MerchantOrderLoadJob(viewModel)() }
            }
            else -> viewModel.updateState(orderState.value.copy(showPayBalance = false))
        }
    }
}
