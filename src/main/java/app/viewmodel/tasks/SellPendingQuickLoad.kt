/*
 * Returns the withdraw records fetched through loadingEvents as they come, with no dispatcher
 * switch or state update here.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel

public suspend fun SellPendingQuickViewModel.sellPendingQuickLoad(): Any? {
    val viewModel: SellPendingQuickViewModel = this
    return viewModel.loadingEvents.fetchWithdrawRecords()
}
