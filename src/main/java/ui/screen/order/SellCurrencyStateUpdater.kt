/*
 * Applies one fixed change to the sell screen state for each kind: 0 ends loading, 1 and 2 replace
 * error and faceAlarm with fresh ErrorModel values, and any other kind sets showPermissionSetting
 * to a new PermissionSettingModel.
 */
package ui.screen.order

import app.state.copy
import androidx.compose.runtime.State
import app.state.SellCurrencyUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PermissionSettingModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel

class SellCurrencyStateUpdater(private val viewModel: SellCurrencyViewModel, private val uiState: State<SellCurrencyUiState>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        perform()
    }
    private fun perform() {
        when (kind) {
            // Each branch copies the latest uiState value, so fields changed elsewhere are kept.
            0 -> viewModel.updateState(uiState.value.copy(isLoading = false))
            1 -> viewModel.updateState(uiState.value.copy(error = ErrorModel()))
            2 -> viewModel.updateState(uiState.value.copy(faceAlarm = ErrorModel()))
            else -> viewModel.updateState(uiState.value.copy(showPermissionSetting = PermissionSettingModel()))
        }
    }
}
