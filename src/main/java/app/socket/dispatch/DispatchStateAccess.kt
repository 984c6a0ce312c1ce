package app.socket.dispatch

import app.state.ChatUiState
import app.state.OrderUiState
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel

// The state of the view models as the socket dispatch reads and changes it.

internal val ChatViewModel.stateFlow get() = state

internal val CustomerServiceViewModel.stateFlow get() = state

internal fun ChatViewModel.updateState(transform: ChatUiState.() -> ChatUiState) = updateState(state.value.transform())

internal fun OrderViewModel.updateState(transform: OrderUiState.() -> OrderUiState) = updateState(stateFlow.value.transform())
