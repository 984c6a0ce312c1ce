/*
 * No-argument callback that writes one change back to the login view model, building it from a
 * copy of the current state.
 */
package app.ui.member

import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.LoginViewModel
import app.state.LoginUiState
import app.state.copy

// action 0 clears the locked-account flag, any other value resets the error.
class LoginStateUpdater(private val viewModel: LoginViewModel,
    private val state: State<LoginUiState>,
    private val action: Int
) : Function0<Unit> {
    /**
     * Reads state.value when invoked, not when constructed, so the copy starts from the latest
     * state and only the chosen field changes.
     */
    override fun invoke(): Unit {
        when (action) {
            0 -> {
                viewModel.updateState(
                    state.value.copy(
                        lockAccount = false
                    )
                )
            }
            else -> {
                viewModel.updateState(
                    state.value.copy(
                        error = ErrorModel()
                    )
                )
            }
        }
        return Unit
    }
}
