/*
 * Restores a payment setting saved as JSON under the "third_payment_setting" key of the
 * saved-state handle. It copies that setting into the third-party view model's current state, then
 * launches ThirdPaymentSettingTask in that view model's scope.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.state.ThirdPaymentSettingUiState
import app.viewmodel.tasks.ThirdPaymentSettingTask
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel
import kotlinx.coroutines.launch
import modifiers.LayoutHelpers

fun loadPaymentSetting(
    viewModel: SavedStateViewModel,
    thirdPaymentViewModel: ThirdPaymentSettingViewModel,
    state: State<ThirdPaymentSettingUiState>
) {
    val savedValue = viewModel.savedStateHandle.get<String>("third_payment_setting")
    // A missing or blank saved value makes this a no-op: the state stays as it is and no task is
    // launched.
    if (savedValue != null && !savedValue.isBlank()) {
        val paymentSettingModel = LayoutHelpers.fromJson(savedValue, PaymentSettingModel::class.java)
        val stateValue = state.value
        thirdPaymentViewModel.updateState(stateValue.copy(model = paymentSettingModel!!))
        thirdPaymentViewModel.viewModelScope.launch {
            ThirdPaymentSettingTask(thirdPaymentViewModel)
        }
    }
}
