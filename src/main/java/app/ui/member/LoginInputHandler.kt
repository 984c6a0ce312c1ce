/*
 * Routes one input callback into LoginViewModel state by kind: a trimmed email, the password, or
 * the remember-account flag, each written as a copy of the current state value.
 */
package app.ui.member

import androidx.compose.runtime.State
import com.py.hquc.hiwallet.viewmodel.LoginViewModel
import app.state.LoginUiState
import app.state.copy

/**
 * 登录输入事件处理
 * kind: 0=邮箱, 1=密码（12 位上限）, 其它=勾选状态
 */
class LoginInputHandler(
    private val viewModel: LoginViewModel,
    private val state: State<LoginUiState>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> viewModel.updateState(state.value.copy(email = (input as String).trim()))
            // A password over 12 characters is dropped whole, not truncated, so the field keeps
            // its previous value.
            1 -> if ((input as String).length <= 12) viewModel.updateState(state.value.copy(password = input))
            else -> viewModel.updateState(state.value.copy(accountRem = input as Boolean))
        }
    }
}
