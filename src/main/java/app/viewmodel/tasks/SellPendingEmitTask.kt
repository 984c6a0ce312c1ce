package app.viewmodel.tasks

import app.event.AddMerchantSuccessEvent
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

suspend fun SellPendingViewModel.sellPendingEmitTask() {
    effectFlow.emit(AddMerchantSuccessEvent())
}
