package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import event.ChatDisabledEvent

suspend fun BuyPendingViewModel.buyPendingRefresh() {
        eventFlow.emit(ChatDisabledEvent)
    }
