/*
 * Maps an action id to a handler that rewrites the pending order detail state from pdState.value
 * as read at call time, so the latest state is copied rather than one captured at construction.
 */
package ui.screen.order

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import app.state.PendingOrderDetailUiState
import app.viewmodel.tasks.pendingOrderDetailLoadCoroutine
import app.state.copy

class PendingOrderActions(
    private val viewModel: PendingOrderDetailViewModel,
    private val pdState: State<PendingOrderDetailUiState>,
    private val id: Int
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> viewModel.updateState(pdState.value.copy(true))
            1 -> viewModel.updateState(pdState.value.copy(error = ErrorModel()))
            // The state update comes before the launch, so the load starts from the reset state.
            2 -> {
                viewModel.updateState(pdState.value.copy(false))
                var scope = viewModel.viewModelScope
                scope.launch { pendingOrderDetailLoadCoroutine(viewModel) }
            }
            else -> viewModel.updateState(pdState.value.copy(false))
        }
    }
}
