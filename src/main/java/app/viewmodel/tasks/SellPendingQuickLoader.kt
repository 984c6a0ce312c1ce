/*
 * Returns the result of getMyInfo from the view model's payFlowEvents.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel

suspend fun SellPendingQuickLoader(viewModel: SellPendingQuickViewModel) =
    viewModel.payFlowEvents.getMyInfo()
