/*
 * Only emits BuyPendingQuickEvent.ToChatRoom on the view model's _events flow.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel

internal suspend fun BuyPendingQuickViewModel.buyPendingQuickRefreshJob() {
        _events.emit(BuyPendingQuickEvent.ToChatRoom)
    }
