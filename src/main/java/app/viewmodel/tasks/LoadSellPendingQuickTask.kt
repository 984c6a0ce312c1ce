/*
 * Returns the result of loadingEvents.uploadHandheldPhoto, called with a fixed argument.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel

suspend fun LoadSellPendingQuickTask(viewModel: SellPendingQuickViewModel) =
    viewModel.loadingEvents.uploadHandheldPhoto("")
