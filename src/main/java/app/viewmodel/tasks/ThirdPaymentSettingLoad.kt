/*
 * Saves the payment setting model currently held in the UI state and returns the raw response to
 * the caller.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel

internal suspend fun thirdPaymentSettingLoad(viewModel: ThirdPaymentSettingViewModel): BaseResponse<*> {
    val setting = viewModel.uiState.value.model
    return viewModel.userRepository.savePaymentStatus(setting)
}
