/*
 * Maps an integer kind to one UI-state change on the order screen, applied by copying the current
 * uiState snapshot and passing the copy to updateState. Most kinds open or close a dialog flag
 * (buy cancel, sell cancel, pay balance, receive balance, permission settings) or reset an error
 * field to a fresh ErrorModel. Kinds 4, 6 and 8 also start a coroutine in the view model's scope
 * after the flag is cleared. Several kinds share one effect, so different buttons can use distinct
 * numbers and still get the same outcome.
 */
package ui.screen.order

import app.state.copy
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.state.OrderUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.launch
import app.viewmodel.tasks.cancelSubOrderTask
import app.viewmodel.tasks.OrderRefreshTask

class OrderStateUpdater(private val viewModel: OrderViewModel, private val uiState: State<OrderUiState>, private val kind: Int) : () -> Unit {
    private fun perform() {
        when (kind) {
            0 -> viewModel.updateState(uiState.value.copy(showBuyCancel = true))
            1 -> viewModel.updateState(uiState.value.copy(showPayBalance = true))
            2 -> viewModel.updateState(uiState.value.copy(showBuyCancel = true))
            3 -> viewModel.updateState(uiState.value.copy(showBuyCancel = true))
            4 -> {
                viewModel.updateState(uiState.value.copy(showPayBalance = false))
                // The pay-balance dialog is hidden before the refresh starts. The refresh runs
                // asynchronously, so perform returns before it finishes.
                viewModel.viewModelScope.launch { OrderRefreshTask(viewModel)() }
            }
            5 -> viewModel.updateState(uiState.value.copy(showPayBalance = false))
            6 -> {
                viewModel.updateState(uiState.value.copy(showBuyCancel = false))
                // This is the same cancel task as kind 8; the two kinds differ only in which
                // dialog flag is cleared.
                viewModel.viewModelScope.launch { cancelSubOrderTask(viewModel) }
            }
            7 -> viewModel.updateState(uiState.value.copy(showBuyCancel = false))
            8 -> {
                viewModel.updateState(uiState.value.copy(showSellCancel = false))
                viewModel.viewModelScope.launch { cancelSubOrderTask(viewModel) }
            }
            9 -> viewModel.updateState(uiState.value.copy(showSellCancel = false))
            10 -> viewModel.updateState(uiState.value.copy(isLoading = false))
            11 -> viewModel.updateState(uiState.value.copy(error = ErrorModel()))
            12 -> viewModel.updateState(uiState.value.copy(backError = ErrorModel()))
            13 -> viewModel.updateState(uiState.value.copy(saveSuccess = false))
            14 -> viewModel.updateState(uiState.value.copy(showSellCancel = true))
            15 -> viewModel.updateState(uiState.value.copy(showSellCancel = true))
            16 -> viewModel.updateState(uiState.value.copy(showReceiveBalance = true))
            17 -> viewModel.updateState(uiState.value.copy(showSellCancel = true))
            18 -> viewModel.updateState(uiState.value.copy(showReceiveBalance = false))
            19 -> viewModel.updateState(uiState.value.copy(showPermissionSetting = false))
            else -> viewModel.updateState(uiState.value.copy(faceAlarm = ErrorModel()))
        }
    }

    override fun invoke() {
        perform()
    }
}
