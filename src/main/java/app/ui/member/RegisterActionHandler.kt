/*
 * Builds a no-argument action that submits a copy of the current register state with one field
 * reset, chosen by kind: loading off, an empty ErrorModel, verification flag off, or email error
 * hidden.
 */
package app.ui.member

import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel
import app.state.RegisterUiState
import app.state.copy

/** 注册页状态更新动作（kind 区分动作） */
class RegisterActionHandler(
    private val viewModel: RegisterViewModel,
    private val state: State<RegisterUiState>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Every kind above 2, including negative values, falls to the last branch.
        when (kind) {
            0 -> viewModel.submitRegistration(state.value.copy(isLoading = false))
            1 -> viewModel.submitRegistration(state.value.copy(error = ErrorModel()))
            2 -> viewModel.submitRegistration(state.value.copy(verifySuccess = false))
            else -> viewModel.submitRegistration(state.value.copy(showEmailError = false))
        }
    }
}
