/*
 * Parameterless callback that resets one field of the pending-quick-buy UI state, chosen by arg,
 * by copying the current state value and handing the copy to the view model. Each call reads
 * state.value fresh, so only that field changes and the rest is kept.
 */
package ui.screen.order

import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.AlarmSpanModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PermissionSettingModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import app.state.BuyPendingQuickUiState
import app.state.copy

class BuyPendingQuickStateUpdate(
    val viewModel: BuyPendingQuickViewModel,
    val state: State<BuyPendingQuickUiState>,
    val arg: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Args 0 and 1 turn off the two separate loading flags, and any arg above 4 falls through
        // to the permission-setting reset.
        when (arg) {
            0 -> viewModel.updateState(state.value.copy(isLoading = false))
            1 -> viewModel.updateState(state.value.copy(isMatchLoading = false))
            2 -> viewModel.updateState(state.value.copy(error = ErrorModel()))
            3 -> viewModel.updateState(state.value.copy(alarm = ErrorModel()))
            4 -> viewModel.updateState(state.value.copy(showExpiredHint = AlarmSpanModel()))
            else -> viewModel.updateState(state.value.copy(showPermissionSetting = PermissionSettingModel()))
        }
    }
}
