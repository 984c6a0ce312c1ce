/*
 * Packs one fixed change to the safety screen state into a no-argument callback, picked by mode
 * when the object is built.
 */
package app.safety

import app.state.copy
import androidx.compose.runtime.State
import app.state.SafetyUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel

class SafetyStateUpdater(
    private val viewModel: SafetyViewModel,
    private val uiState: State<SafetyUiState>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() = update()

    private fun update() {
        // uiState.value is read at call time, so each copy keeps changes made since construction.
        // Mode 3 and any other value both hide logout.
        when (mode) {
            0 -> viewModel.updateState(uiState.value.copy(isLoading = true))
            1 -> viewModel.updateState(uiState.value.copy(error = ErrorModel()))
            2 -> viewModel.updateState(uiState.value.copy(isLoading = false))
            3 -> viewModel.updateState(uiState.value.copy(showLogout = false))
            else -> viewModel.updateState(uiState.value.copy(showLogout = false))
        }
    }
}
