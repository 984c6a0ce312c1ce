/*
 * Returns the result of eventSignal.fetchPaymentSettings for the given view model.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.PaymentSettingViewModel

suspend fun paymentSettingContinuation(
    viewModel: PaymentSettingViewModel,
) =
        viewModel.eventSignal.fetchPaymentSettings()
