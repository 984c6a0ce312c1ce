/*
 * Pushes a copy of the current edit-user-info UI state back to the view model: kind 0 clears the
 * loading flag, and any other kind replaces the error with a default ErrorModel.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel
import app.state.EditUserInfoUiState

class EditUserInfoStateUpdater(val viewModel: EditUserInfoViewModel, val state: State<EditUserInfoUiState>, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        if (this.kind == 0) {
            this.viewModel.updateState(this.state.value.copy(isLoading = false))
        } else {
            this.viewModel.updateState(this.state.value.copy(error = ErrorModel()))
        }
    }
}
