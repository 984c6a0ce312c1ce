/*
 * Emits a new AddMerchantSuccessEvent on the login view model's events flow.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.LoginViewModel
import app.events.types.AddMerchantSuccessEvent

suspend fun LoginEventEmitter(viewModel: LoginViewModel) {
    viewModel.events.emit(
        AddMerchantSuccessEvent()
    )
}
