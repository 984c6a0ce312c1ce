/*
 * One-argument callback that writes either the account text or the enabled status into the
 * third-party payment setting model, copying the current state at call time.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel
import app.state.ThirdPaymentSettingUiState

// action 0 receives the account text, any other value receives the enabled switch state.
class PaymentSettingUpdater(private val viewModel: ThirdPaymentSettingViewModel,
    private val state: State<ThirdPaymentSettingUiState>,
    private val action: Int
) : Function1<Any?, Unit> {
    /**
     * The value is cast according to action, so a non-String for code 0, or a non-Boolean for any
     * other code, throws ClassCastException.
     */
    override fun invoke(value: Any?): Unit {
        when (action) {
            0 -> {
                (value as String).let {
                    // Text longer than 30 characters is dropped without any update, so the field
                    // keeps its old value; for example, a 31-character paste changes nothing.
                    if (it.length <= 30) {
                        viewModel.updateState(
                            state.value.copy(
                                model = state.value.model.copy(
                                    payAccount = it
                                )
                            )
                        )
                    }
                }
            }
            else -> {
                (value as Boolean).let {
                    viewModel.updateState(
                        state.value.copy(
                            model = state.value.model.copy(
                                payStatus = it
                            )
                        )
                    )
                }
            }
        }
        return Unit
    }
}
