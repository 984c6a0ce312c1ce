package app.socket.dispatch

import app.state.ChatUiState
import app.state.OrderUiState
import app.state.PendingOrderDetailUiState
import app.state.copy
import com.py.hquc.hiwallet.model.PendingOrderModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel

// The state of the view models as the socket dispatch reads and changes it.

internal val ChatViewModel.stateFlow get() = state

internal val CustomerServiceViewModel.stateFlow get() = state

internal fun ChatViewModel.updateState(transform: ChatUiState.() -> ChatUiState) = updateState(state.value.transform())

internal fun OrderViewModel.updateState(transform: OrderUiState.() -> OrderUiState) = updateState(stateFlow.value.transform())

internal val PendingOrderDetailViewModel.uiState get() = state

internal val PendingOrderDetailUiState.pendingOrderModel: PendingOrderModel get() = model

internal fun PendingOrderDetailUiState.copy(pendingOrderModel: PendingOrderModel) = copy(model = pendingOrderModel)
