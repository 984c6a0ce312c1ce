/*
 * Packs three fixed edits of the bank-card screen state into one no-argument callback; each call
 * copies the current state with one field changed and passes the copy to the view model.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import app.state.EditBankCardUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditBankCardViewModel

// Mode 0 shows the dialog, mode 1 hides it, any other mode clears the error.
class EditBankCardAction(
    private val viewModel: EditBankCardViewModel,
    private val state: State<EditBankCardUiState>,
    private val mode: Int
) : Function0<Unit> {
    /**
     * The state is read when the callback runs, not when it is built, so each copy starts from the
     * latest value.
     */
    override fun invoke(): Unit = when (mode) {
        0 -> this.viewModel.updateState(
            this.state.value.copy(deleteBankCardAlarm = true)
        )
        1 -> this.viewModel.updateState(
            this.state.value.copy(deleteBankCardAlarm = false)
        )
        else -> this.viewModel.updateState(
            this.state.value.copy(error = ErrorModel())
        )
    }
}
