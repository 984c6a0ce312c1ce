/*
 * Serves as the onValueChange handler for registration inputs. Each typed value is checked against
 * a per-field length limit. It is then written into a copy of the current RegisterUiState, which
 * is submitted to the view model. Values over the limit are dropped and nothing is submitted.
 */
package app.ui.member

import androidx.compose.runtime.State
import app.state.RegisterUiState
import app.state.copy
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel

// kind selects which registration field the entered text updates
class TextInputCallback(
    private val viewModel: RegisterViewModel,
    private val state: State<RegisterUiState>,
    private val kind: Int
) : Function1<String, Unit> {

    /**
     * Copying state.value at call time keeps every other field at its latest value. For example,
     * with kind 0, "123456" is submitted as tradePwd, while "1234567" (7 characters) is ignored.
     */
    private fun updateText(value: String) {
        when (kind) {
            0 -> {
                if (value.length <= 6) {
                    viewModel.submitRegistration(state.value.copy(tradePwd = value))
                }
            }

            1 -> {
                if (value.length <= 6) {
                    viewModel.submitRegistration(state.value.copy(tradePwdConfirm = value))
                }
            }

            2 -> {
                if (value.length <= 6) {
                    viewModel.submitRegistration(state.value.copy(verifyCode = value))
                }
            }

            3 -> {
                // The limit is checked before trimming. "  abc  " (7 characters) passes, and "abc"
                // is stored.
                if (value.length <= 18) {
                    viewModel.submitRegistration(state.value.copy(nickname = value.trim().toString()))
                }
            }

            4 -> {
                // Email has no length limit; only surrounding whitespace is removed.
                viewModel.submitRegistration(state.value.copy(email = value.trim().toString()))
            }

            5 -> {
                if (value.length <= 12) {
                    viewModel.submitRegistration(state.value.copy(password = value))
                }
            }

            else -> {
                // Every kind other than 0 to 5 updates passwordConfirm.
                if (value.length <= 12) {
                    viewModel.submitRegistration(state.value.copy(passwordConfirm = value))
                }
            }
        }
    }


    override fun invoke(p1: String) {
        updateText(p1)
    }
}
