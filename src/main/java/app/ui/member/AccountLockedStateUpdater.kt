/*
 * Callback that resets one field of the account-locked UI state and submits the copy to the view
 * model, with the mode fixed at construction choosing the field.
 */
package app.ui.member

import androidx.compose.runtime.State
import app.state.AccountLockedUiState
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.AccountLockedViewModel

class AccountLockedStateUpdater(private val viewModel: AccountLockedViewModel, private val state: State<AccountLockedUiState>, private val mode: Int) : () -> Unit {
    override fun invoke(): Unit {
        when (mode) {
            0 -> perform()
            1 -> perform()
            2 -> perform()
            3 -> perform()
            else -> perform()
        }
    }

    /**
     * The snapshot is read from state.value on each call, not at construction; modes 2 and 3 both
     * clear verifySuccess, and any mode above 3, say 9, clears unlockSuccess.
     */
    fun perform(): Unit = when (mode) {
        0 -> viewModel.submit(state.value.copy(isLoading = false))
        1 -> viewModel.submit(state.value.copy(error = ErrorModel()))
        2 -> viewModel.submit(state.value.copy(verifySuccess = false))
        3 -> viewModel.submit(state.value.copy(verifySuccess = false))
        else -> viewModel.submit(state.value.copy(unlockSuccess = false))
    }
}
