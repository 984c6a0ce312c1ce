/*
 * Turns a mode number into a no-argument callback that writes a changed copy of the current phone
 * state back through the view model: mode 0 clears the error, and every other mode disables
 * submit.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import app.state.OriginalPhoneUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OriginalPhoneViewModel

class OriginalPhoneResetAction(private val viewModel: OriginalPhoneViewModel, private val state: State<OriginalPhoneUiState>, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> viewModel.updateState(state.value.copy(error = ErrorModel()))
            1 -> viewModel.updateState(state.value.copy(canSubmit = false))
            else -> viewModel.updateState(state.value.copy(canSubmit = false))
        }
    }
}
