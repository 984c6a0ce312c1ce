/*
 * Forwards the amount-change request to the model's split-amount preview call and returns its
 * result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.ChangeAmountRequest
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

internal suspend fun sellPendingChangeAmount(model: SellPendingViewModel, request: ChangeAmountRequest) =
    model.dataEvents.previewSplitAmount(request)
