package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.LoginViewModel
import events.AddMerchantSuccessEvent

suspend fun LoginEventEmitter(viewModel: LoginViewModel) {
    viewModel.events.emit(
        AddMerchantSuccessEvent()
    )
}
