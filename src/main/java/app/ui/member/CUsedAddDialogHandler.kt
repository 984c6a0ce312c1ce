package app.ui.member

import androidx.compose.runtime.State
import app.state.CUsedAddUiState
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel

/** Closes a dialog of the add-saved-account page: [kind] 0 the success, 1 the error, 2 the permission prompt. */
class CUsedAddDialogHandler(
    private val viewModel: CUsedAddViewModel,
    private val state: State<CUsedAddUiState>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.updateState(state.value.copy(showAddSuccess = false))
            1 -> viewModel.updateState(state.value.copy(error = ErrorModel()))
            else -> viewModel.updateState(state.value.copy(showPermissionSetting = false))
        }
    }
}
