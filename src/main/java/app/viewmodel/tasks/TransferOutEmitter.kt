package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel

suspend fun TransferOutEmitter(viewModel: TransferOutViewModel) {
    viewModel.effectFlow.emit(AddMerchantSuccessEvent())
}
