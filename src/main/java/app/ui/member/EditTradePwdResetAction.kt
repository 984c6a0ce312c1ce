/*
 * A no-argument callback that clears the trade-password success flag and then leaves the screen by
 * popping the back stack.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.state.EditTradePwdUiState
import com.py.hquc.hiwallet.viewmodel.EditTradePwdViewModel

private class EditTradePwdResetAction(
    private val viewModel: EditTradePwdViewModel,
    private val state: State<EditTradePwdUiState>,
    private val nav: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // The flag is cleared before navigating, so the stored state no longer reports success.
        viewModel.updateState(
            state.value.copy(
                editSuccess = false
            )
        )
        nav.popBackStack()
    }
}
