/*
 * Passes a SellFastRequest straight to payFlowEvents.sellFast and returns its result, adding
 * nothing of its own.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.SellFastRequest
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel

suspend fun SellPendingQuickViewModel.sellFast(request: SellFastRequest) = payFlowEvents.sellFast(request)
