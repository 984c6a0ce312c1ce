/*
 * A zero-argument callback that resets part of the contact edit state. Kind 0 sets userInfo to
 * null, any other kind replaces error with a new ErrorModel, and each result goes through
 * updateState.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import app.state.EditContactUserInfoUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditContactUserInfoViewModel

class EditContactUserInfoAction(
    val viewModel: EditContactUserInfoViewModel,
    val state: State<EditContactUserInfoUiState>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0->viewModel.updateState(state.value.copy(userInfo = null))
            else->viewModel.updateState(state.value.copy(error = ErrorModel()))
        }
    }
}
