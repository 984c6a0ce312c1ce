/*
 * Refreshing only emits a ChatDisabledEvent; no data is loaded here.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import app.events.types.ChatDisabledEvent

suspend fun BuyPendingViewModel.buyPendingRefresh() {
        mutableEvents.emit(ChatDisabledEvent)
    }
