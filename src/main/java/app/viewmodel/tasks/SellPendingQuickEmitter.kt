/*
 * Emits a new AddMerchantSuccessEvent on effectFlow, suspending until the emit call returns.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import app.events.types.AddMerchantSuccessEvent

suspend fun SellPendingQuickEmitter(viewModel: SellPendingQuickViewModel) {
    viewModel.effectFlow.emit(AddMerchantSuccessEvent())

}
