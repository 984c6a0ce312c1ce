/*
 * Handles text changes for the three trade-password fields. Each instance is bound to one field by
 * mode and, when called as a (String) -> Unit, copies the current EditTradePwdUiState with the new
 * text and hands it to the view model. Text over six characters is dropped, so a field can never
 * hold more than six.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import app.state.EditTradePwdUiState
import com.py.hquc.hiwallet.viewmodel.EditTradePwdViewModel

/**
 * Family: EditTradePwdInteractions
 * Role: Applies trade-password edits with a 6-char cap. Guards: Ignores text longer than 6 chars and updates the EditTradePwdUiState field selected by mode.
 */
class TradePwdInputHandler(
    /**
     * Role: Receives the updated Edit Trade Pwd state.
     */
    private val viewModel: EditTradePwdViewModel,
    /**
     * Role: Current Edit Trade Pwd state that is copied with the new text.
     */
    private val state: State<EditTradePwdUiState>,
    /**
     * Role: Field to edit: 0 original password, 1 new password, otherwise confirmation.
     */
    private val mode: Int
): (String) -> Unit {

    fun onTextChanged(value: String) {
        // Input over the cap is dropped, not cut: "123456" is stored, but a change to "1234567"
        // makes no update, so the field keeps "123456". Empty text has length 0 and is stored,
        // which clears the field.
        if (value.length <= 6) {
            viewModel.updateState(
                when (mode) {
                    0 -> state.value.copy(originalPwd = value)
                    1 -> state.value.copy(newPwd = value)
                    else -> state.value.copy(newPwdConfirm = value)
                }
            )
        }
    }

    /**
     * This lets the handler itself be passed as an onValueChange-style callback.
     */
    override fun invoke(text: String) {
        /**
         * Role: Applies the text change to the selected trade-password field.
         */
        onTextChanged(text)
    }
}
