/*
 * Sends the quick-buy request through the model's dialogEvent and returns that call's result
 * unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.BuyFastRequest
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel

internal suspend fun buyFastSubmit(model: BuyPendingQuickViewModel, request: BuyFastRequest) =
    model.dialogEvent.buyFast(request)
