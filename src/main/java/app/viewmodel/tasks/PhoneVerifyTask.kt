/*
 * Checks the phone number in the current request, asks for a verification code, and maps the reply
 * onto the edit-phone state. Each outcome sets one thing: error for a bad number or a failed
 * reply, verifySuccess on code 200, or a SessionExpiredEvent on 10007.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditPhoneViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager as SessionNotifier
import app.support.PasswordPatterns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class PhoneVerifyTask(
    private val viewModel: EditPhoneViewModel
) {
    suspend operator fun invoke() {
        val phone = viewModel.state.value.request.phone

        // A number that fails the pattern sets error code 1026 and sends no request.
        if (!PasswordPatterns.phoneNumberPattern.matcher(phone).matches()) {
            viewModel.mutableState.update {
                it.copy(error = ErrorModel(true, 1026))
            }
            return
        }

        val response = withContext(Dispatchers.IO) {
            SendPhoneCodeAction(viewModel)()
        }
        // A null reply leaves the state untouched.
        if (response == null) return

        when (response.code) {
            200 -> {
                viewModel.mutableState.update {
                    it.copy(verifySuccess = true)
                }
            }
            10007 -> {
                SessionNotifier.instance.post(SessionExpiredEvent)
            }
            else -> {
                viewModel.mutableState.update {
                    it.copy(error = ErrorModel(true, response.code, response.message.orEmpty()))
                }
            }
        }
    }
}
