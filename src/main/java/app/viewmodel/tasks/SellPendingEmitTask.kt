/*
 * Emits a new AddMerchantSuccessEvent into effectFlow for the screen to collect.
 */
package app.viewmodel.tasks

import app.events.types.AddMerchantSuccessEvent
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

suspend fun SellPendingViewModel.sellPendingEmitTask() {
    effectFlow.emit(AddMerchantSuccessEvent())
}
