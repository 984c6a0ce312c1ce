/*
 * A zero-argument action that resets one piece of the buy-pending UI state, picked by kind, and
 * pushes the result through updateState. Each branch reads uiState.value at call time and copies
 * it, so every other field keeps its current value.
 */
package ui.screen.order

import androidx.compose.runtime.State
import app.state.BuyPendingUiState
import com.py.hquc.hiwallet.model.AlarmSpanModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import kotlin.jvm.internal.Lambda

class BuyPendingStateUpdater(
    private val kind: Int,
    private val buyPendingViewModel: BuyPendingViewModel,
    private val uiState: State<BuyPendingUiState>,
) : Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val current = uiState.value
                // Kind 0 hides the form validation snackbar; kinds 1 to 3 replace the error modal,
                // the alarm span modal and the error snackbar model with default instances.
                buyPendingViewModel.updateState(
                    current.copy(
                        validFormSnackBar = false
                    )
                )
            }

            1 -> {
                val current = uiState.value
                buyPendingViewModel.updateState(
                    current.copy(
                        errorModal = ErrorModel(),
                    )

                )
            }

            2 -> {
                val current = uiState.value
                buyPendingViewModel.updateState(
                    current.copy(
                        alarmSpanModal = AlarmSpanModel()
                    )
                )
            }

            3 -> {
                val current = uiState.value
                buyPendingViewModel.updateState(
                    current.copy(
                        errorSnackBarModel = ErrorModel()
                    )
                )
            }

            else -> {
                // Any kind outside 0 to 3, for example 7 or -1, lands here and hides the confirm
                // snackbar.
                val current = uiState.value
                buyPendingViewModel.updateState(
                    current.copy(
                        confirmSnackBar = false
                    )
                )
            }
        }
    }
}
