/*
 * Emits a fresh AddMerchantSuccessEvent instance on the view model's mutable event flow.
 */
package app.viewmodel.tasks

import app.events.types.AddMerchantSuccessEvent
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel

suspend fun buyPendingQuickEmitCoroutine(viewModel: BuyPendingQuickViewModel) {
    viewModel.mutableEvents.emit(AddMerchantSuccessEvent())
}
