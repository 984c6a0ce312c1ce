/*
 * Saves the current UI state's model through the user repository's savePaymentQrcode and returns
 * its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel

suspend fun thirdPaymentSaveTask(viewModel: ThirdPaymentSettingViewModel) =
    viewModel.userRepository.savePaymentQrcode(viewModel.uiState.value.model)
