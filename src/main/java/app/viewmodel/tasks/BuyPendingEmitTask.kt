package app.viewmodel.tasks

import app.event.AddMerchantSuccessEvent
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel

internal suspend fun buyPendingEmitTask(vm: BuyPendingViewModel) {
    vm.mutableEvents.emit(AddMerchantSuccessEvent())
}
