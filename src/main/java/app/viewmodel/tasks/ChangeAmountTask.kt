/*
 * Forwards the change-amount request to the view model's trade API and returns the changeBuyAmount
 * result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.ChangeAmountRequest
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel

suspend fun changeAmountTask(viewModel: BuyCurrencyViewModel, request: ChangeAmountRequest) =
    viewModel.tradeApi.changeBuyAmount(request)
