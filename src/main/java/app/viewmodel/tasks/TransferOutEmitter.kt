/*
 * Emits a new AddMerchantSuccessEvent on the transfer-out view model's effectFlow.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import app.events.types.AddMerchantSuccessEvent

suspend fun TransferOutEmitter(viewModel: TransferOutViewModel) {
    viewModel.effectFlow.emit(AddMerchantSuccessEvent())
}
