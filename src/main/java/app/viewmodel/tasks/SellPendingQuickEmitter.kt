package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import events.AddMerchantSuccessEvent

suspend fun SellPendingQuickEmitter(viewModel: SellPendingQuickViewModel) {
    viewModel.effectFlow.emit(AddMerchantSuccessEvent())

}
