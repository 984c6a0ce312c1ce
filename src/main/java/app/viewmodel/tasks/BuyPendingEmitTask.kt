/*
 * Emits a fresh AddMerchantSuccessEvent on the view model's mutable event stream and does nothing
 * else.
 */
package app.viewmodel.tasks

import app.events.types.AddMerchantSuccessEvent
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel

internal suspend fun buyPendingEmitTask(vm: BuyPendingViewModel) {
    vm.mutableEvents.emit(AddMerchantSuccessEvent())
}
