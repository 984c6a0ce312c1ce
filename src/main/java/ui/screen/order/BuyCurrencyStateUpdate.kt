/*
 * Parameterless callback that resets one field of the buy-currency UI state, chosen by arg, by
 * copying the current state value and pushing the copy to the view model. Each call reads
 * state.value fresh, so only that field changes and the rest of the state is kept.
 */
package ui.screen.order

import app.state.copy
import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.AlarmSpanModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PermissionSettingModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import app.state.BuyCurrencyUiState

class BuyCurrencyStateUpdate(
    val viewModel: BuyCurrencyViewModel,
    val state: State<BuyCurrencyUiState>,
    val arg: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Any arg outside 0 to 3, for example 7, falls through to the permission-setting reset.
        when (arg) {
            0 -> viewModel.updateState(state.value.copy(isLoading = false))
            1 -> viewModel.updateState(state.value.copy(error = ErrorModel()))
            2 -> viewModel.updateState(state.value.copy(showAlarm = AlarmSpanModel()))
            3 -> viewModel.updateState(state.value.copy(faceAlarm = ErrorModel()))
            else -> viewModel.updateState(state.value.copy(showPermissionSetting = PermissionSettingModel()))
        }
    }
}
