/*
 * Signals a successful merchant addition by emitting a new success event on the biometric view
 * model's event flow.
 */
package app.viewmodel.tasks

import app.events.types.AddMerchantSuccessEvent
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel

/** Emits a new [AddMerchantSuccessEvent] on the view model's event flow. */
suspend fun biometricContinuation(viewModel: BiometricViewModel) {
    viewModel.events.emit(AddMerchantSuccessEvent())
}
