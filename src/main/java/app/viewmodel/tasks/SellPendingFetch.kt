/*
 * Returns the result of submitEvents.uploadHandheldPhoto unchanged to the caller.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

internal suspend fun SellPendingViewModel.fetchSellPending(): Any? {
    return submitEvents.uploadHandheldPhoto("")
}
