/*
 * Applies one bank-card form edit by copying the current UI state with a changed bank card model:
 * kind 0 takes a name string, any other kind a default flag.
 */
package app.ui.member

import androidx.compose.runtime.State
import com.py.hquc.hiwallet.viewmodel.EditBankCardViewModel
import app.state.EditBankCardUiState

class BankCardFieldUpdater(val kind: Int, val viewModel: EditBankCardViewModel, val state: State<EditBankCardUiState>) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        if (this.kind == 0) {
            val name = p0 as String
            // Names over 30 characters are dropped without an update, so the field keeps its
            // previous value.
            if (name.length <= 30) {
                this.viewModel.updateState(this.state.value.copy(bankCardModel = this.state.value.bankCardModel.copy(name = name)))
            }
        } else {
            val isDefault = p0 as Boolean
            this.viewModel.updateState(this.state.value.copy(bankCardModel = this.state.value.bankCardModel.copy(isDefault = isDefault)))
        }
    }
}
