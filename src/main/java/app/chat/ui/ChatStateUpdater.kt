/*
 * Invoked with no arguments, it pushes a copy of the current chat UI state with one field changed,
 * chosen by variant.
 */
package app.chat.ui

import androidx.compose.runtime.State
import app.state.CustomerChatUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

class ChatStateUpdater(
    private val viewModel: CustomerChatViewModel,
    private val state: androidx.compose.runtime.State<CustomerChatUiState>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            // state.value is read at call time, so the toggle flips the latest value; any variant
            // other than 0 to 2 resets errorMessage to a new ErrorModel.
            0 -> viewModel.updateState(state.value.copy(showErrorPriority = !state.value.showErrorPriority))
            1 -> viewModel.updateState(state.value.copy(showOptions = false))
            2 -> viewModel.updateState(state.value.copy(showDownMessages = false))
            else -> viewModel.updateState(state.value.copy(errorMessage = ErrorModel()))
        }
    }
}
