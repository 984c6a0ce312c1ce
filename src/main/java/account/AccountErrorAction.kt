/*
 * A no-argument callback that dismisses one part of the account UI state, chosen by mode: 0 resets
 * the error to a fresh ErrorModel, 1 clears the save-success flag, and any other value hides the
 * permission-settings prompt.
 */
package account

import app.state.copy
import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel
import app.state.MyAccountUiState

class AccountErrorAction(
    private val viewModel: MyAccountViewModel,
    private val accountState: State<MyAccountUiState>,
    private val mode: Int
) : () -> Unit {
    /**
     * State.value is read at call time, so any fields changed since this object was built are kept
     * in the copy.
     */
    override fun invoke() {
        when (mode) {
            0 -> viewModel.updateState((accountState.value.copy(error = ErrorModel())))
            1 -> viewModel.updateState(accountState.value.copy(saveSuccess = false))
            else -> viewModel.updateState(
                (accountState.value.copy(showPermissionSetting = false))
            )
        }
    }
}
