/*
 * Fetches payment settings through the model's loadingEvents and casts the result to a response
 * that holds a list of PaymentSettingModel.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.PaymentSettingModel

internal suspend fun SellPendingQuickLoader2(model: SellPendingQuickViewModel) =
    model.loadingEvents.fetchPaymentSettings() as BaseResponse<List<PaymentSettingModel>>
