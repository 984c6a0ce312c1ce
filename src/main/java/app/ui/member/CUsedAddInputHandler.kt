/*
 * Serves as a text-change callback for the used-account add form. Each typed string replaces one
 * field of the model, and the rebuilt state is passed to the view model's updateState.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import app.state.CUsedAddUiState
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel

class CUsedAddInputHandler(
    val viewModel: CUsedAddViewModel,
    val state: State<CUsedAddUiState>,
    val kind: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (this.kind) {
            // Kind 0 edits tradeMemberAccount. Every other kind, not only 1, edits remark.
            0 -> viewModel.updateState(state.value.copy(model = state.value.model.copy(tradeMemberAccount = it)))
            else -> viewModel.updateState(state.value.copy(model = state.value.model.copy(remark = it)))
        }
    }
}
