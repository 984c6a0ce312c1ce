/*
 * Text-change handler for the forgot-password form. The field index chooses which state property
 * receives the new text, and each accepted change is submitted to the view model as a copied
 * state.
 */
package app.ui.member

import androidx.compose.runtime.State
import app.state.ForgetPasswordUiState
import app.state.copy
import com.py.hquc.hiwallet.viewmodel.ForgetPasswordViewModel
import util.StringUtils

class ForgetPasswordFieldLambda(private val viewModel: ForgetPasswordViewModel, private val stateHolder: State<ForgetPasswordUiState>, private val field: Int) :
    (String) -> Unit {
    override fun invoke(text: String) {
        // Over-long input is dropped without a submit. For example, a 7-character verify code
        // leaves the state at its previous 6 characters. Any index other than 0, 1 or 2 trims the
        // text and stores it as the email.
        when (field) {
            0 -> {
                if (text.length <= 6) {
                    viewModel.submit(stateHolder.value.copy(verifyCode = text))
                }
            }
            1 -> {
                if (text.length <= 12) {
                    viewModel.submit(stateHolder.value.copy(password = text))
                }
            }
            2 -> {
                if (text.length <= 12) {
                    viewModel.submit(stateHolder.value.copy(passwordConfirm = text))
                }
            }
            else -> viewModel.submit(stateHolder.value.copy(email = StringUtils.trim(text).toString()))
        }
    }

}
