/*
 * Returns the withdrawal records fetched through the view model's loadingEvents object.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel

suspend fun transferOutCoroutine(viewModel: TransferOutViewModel) =
    viewModel.loadingEvents.fetchWithdrawRecords()
