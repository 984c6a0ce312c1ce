/*
 * Exposes the view model's dialogEvent.getMyInfo() call as a suspending extension and returns
 * whatever it returns.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel

suspend fun BuyPendingQuickViewModel.loadMyInfo() = dialogEvent.getMyInfo()
