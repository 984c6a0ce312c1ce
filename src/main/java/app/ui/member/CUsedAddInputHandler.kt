package app.ui.member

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
            0 -> viewModel.updateState(state.value.copy(usedAccount = state.value.usedAccount.copy(name = it)))
            else -> viewModel.updateState(state.value.copy(usedAccount = state.value.usedAccount.copy(remark = it)))
        }
    }
}
