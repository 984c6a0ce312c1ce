/*
 * Restores the trade type from a JSON payload saved under "pending_root" into the pending-root UI
 * state, then always fetches pending-root data through the view model.
 */
package ui.screen.order

import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.PendingRootSavedModel
import com.py.hquc.hiwallet.viewmodel.PendingRootViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import modifiers.LayoutHelpers
import app.state.PendingRootUiState
import app.state.copy
import app.viewmodel.tasks.pendingRootFetch

class PendingRootRestore(
    val savedStateViewModel: SavedStateViewModel,
    val viewModel: PendingRootViewModel,
    val state: State<PendingRootUiState>,
) : CoroutineUseCase {
    override suspend fun execute() {
        savedStateViewModel.savedStateHandle.get<String>("pending_root")?.let { json ->
            if (!json.isBlank()) {
                val model = LayoutHelpers.fromJson(json, PendingRootSavedModel::class.java)
                val st = state.value
                viewModel.updateState(st.copy(tradeType = model.tradeType))
                // Overwriting the key with an empty string makes the blank check skip the restore
                // on the next run, so the saved trade type is applied only once.
                savedStateViewModel.savedStateHandle.set("pending_root", "")
            }
        }
        // Runs whether or not a saved value existed, and after any restored trade type is already
        // in state.
        pendingRootFetch(viewModel)
    }
}
