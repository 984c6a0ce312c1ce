/*
 * Fetches withdraw records through the view model's messageEvent and returns that result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel

suspend fun buyPendingQuickContinuation(viewModel: BuyPendingQuickViewModel) =
    viewModel.messageEvent.fetchWithdrawRecords()
