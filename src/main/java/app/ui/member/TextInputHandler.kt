/*
 * Text-change callback for the login password edit screen. Index 0 writes the original password, 1
 * the new password, and any other value the confirmation, each by copying the current UI state
 * into the ViewModel.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import com.py.hquc.hiwallet.viewmodel.EditLoginPwdViewModel
import app.state.EditLoginPwdUiState

/**
 * 修改登录密码输入框的文本变更处理，长度不超过 12 位时才更新状态
 */
class TextInputHandler(
    private val viewModel: EditLoginPwdViewModel,
    private val uiState: State<EditLoginPwdUiState>,
    private val index: Int
) : (String) -> Unit {

    fun onTextChanged(value: String) {
        when (index) {
            0 -> {
                // Input longer than 12 characters is dropped, not truncated, so the field keeps
                // its previous text; typing a 13th character leaves the 12-character value
                // unchanged.
                if (value.length <= 12)
                    viewModel.updateState(uiState.value.copy(originalPwd = value))
            }
            1 -> {
                if (value.length <= 12)
                    viewModel.updateState(uiState.value.copy(newPwd = value))
            }
            else -> {
                if (value.length <= 12)
                    viewModel.updateState(uiState.value.copy(newPwdConfirm = value))
            }
        }
    }

    override fun invoke(text: String) {
        onTextChanged(text)
    }
}
