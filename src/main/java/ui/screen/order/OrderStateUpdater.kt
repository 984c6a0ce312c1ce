package ui.screen.order

import app.state.copy
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.state.OrderUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.launch
import app.viewmodel.tasks.CancelSubOrderTask
import app.viewmodel.tasks.OrderRefreshTask

class OrderStateUpdater(private val viewModel: OrderViewModel, private val uiState: State<OrderUiState>, private val kind: Int) : () -> Unit {
    private fun perform() {
        when (kind) {
            0 -> viewModel.updateState(uiState.value.copy(showActiveRecord = true))
            1 -> viewModel.updateState(uiState.value.copy(showTargetLligal = true))
            2 -> viewModel.updateState(uiState.value.copy(showActiveRecord = true))
            3 -> viewModel.updateState(uiState.value.copy(showActiveRecord = true))
            4 -> {
                viewModel.updateState(uiState.value.copy(showTargetLligal = false))
                viewModel.viewModelScope.launch(block = OrderRefreshTask(viewModel))
            }
            5 -> viewModel.updateState(uiState.value.copy(showTargetLligal = false))
            6 -> {
                viewModel.updateState(uiState.value.copy(showActiveRecord = false))
                viewModel.viewModelScope.launch(block = CancelSubOrderTask(viewModel))
            }
            7 -> viewModel.updateState(uiState.value.copy(showActiveRecord = false))
            8 -> {
                viewModel.updateState(uiState.value.copy(showMyCanBuy = false))
                viewModel.viewModelScope.launch(block = CancelSubOrderTask(viewModel))
            }
            9 -> viewModel.updateState(uiState.value.copy(showMyCanBuy = false))
            10 -> viewModel.updateState(uiState.value.copy(showLoading = false))
            11 -> viewModel.updateState(uiState.value.copy(showToast = ErrorModel()))
            12 -> viewModel.updateState(uiState.value.copy(pts = ErrorModel()))
            13 -> viewModel.updateState(uiState.value.copy(isShowBackDialog = false))
            14 -> viewModel.updateState(uiState.value.copy(showMyCanBuy = true))
            15 -> viewModel.updateState(uiState.value.copy(showMyCanBuy = true))
            16 -> viewModel.updateState(uiState.value.copy(showActivePts = true))
            17 -> viewModel.updateState(uiState.value.copy(showMyCanBuy = true))
            18 -> viewModel.updateState(uiState.value.copy(showActivePts = false))
            19 -> viewModel.updateState(uiState.value.copy(showDialog = false))
            else -> viewModel.updateState(uiState.value.copy(errorDialog = ErrorModel()))
        }
    }

    override fun invoke() {
        perform()
    }
}
