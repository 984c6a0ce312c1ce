/*
 * Maps kind to one reset of the sell-pending screen state: 0 clears the warning flag, 1 and 3
 * replace errorTaskOrder and errorBankInfo with fresh ErrorModel values, 2 resets alarmSpanModel,
 * and any other kind hides manual input. Each change copies the current uiState value before
 * calling updateState, so all other fields keep their values.
 */
package ui.screen.order

import androidx.compose.runtime.State
import app.state.SellPendingUiState
import com.py.hquc.hiwallet.model.AlarmSpanModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

class SellPendingStateUpdater(private val viewModel: SellPendingViewModel, private val uiState: State<SellPendingUiState>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        perform()
    }
    private fun perform() {
        when (kind) {
            0 -> viewModel.updateState(uiState.value.copy(isWarning = false))
            1 -> viewModel.updateState(uiState.value.copy(errorTaskOrder = ErrorModel()))
            2 -> viewModel.updateState(uiState.value.copy(alarmSpanModel = AlarmSpanModel()))
            3 -> viewModel.updateState(uiState.value.copy(errorBankInfo = ErrorModel()))
            else -> viewModel.updateState(uiState.value.copy(showManualInput = false))
        }
    }
}
