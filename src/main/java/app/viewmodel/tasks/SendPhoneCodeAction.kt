/*
 * Reads the phone from the current request state and returns the raw queryHistory response,
 * leaving all code handling to the caller.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.EditPhoneViewModel

class SendPhoneCodeAction(private val viewModel: EditPhoneViewModel) {
    suspend operator fun invoke(): BaseResponse<*> {
        val phone = viewModel.state.value.request.phone
        return viewModel.messageEvent.queryHistory(phone, true)
    }
}
