/*
 * Runs a bank-card action on the view model's scope: kind 0 checks the remark before launching
 * EditBankCardSubmit, and any other kind launches editBankCardSaveContinuation with no check.
 */
package app.ui.member

import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditBankCardViewModel
import app.viewmodel.tasks.EditBankCardSubmit
import app.viewmodel.tasks.editBankCardSaveContinuation
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BankCardSubmitAction(val kind: Int, val viewModel: EditBankCardViewModel) : Function0<Unit> {
    override fun invoke() {
        if (this.kind == 0) {
            // A blank remark, whether empty or only spaces, sets an ErrorModel with code 1016 on
            // the mutable state and submits nothing.
            if (this.viewModel.state.value.bankCardModel.remark.isBlank()) {
                this.viewModel.mutableState.update { it.copy(error = ErrorModel(true, 1016)) }
            } else {
                this.viewModel.viewModelScope.launch { EditBankCardSubmit(viewModel) }
            }
        } else {
            this.viewModel.viewModelScope.launch { editBankCardSaveContinuation(viewModel) }
        }
    }
}
