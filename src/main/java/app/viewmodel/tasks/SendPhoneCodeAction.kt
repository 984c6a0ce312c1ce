package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.EditPhoneViewModel

class SendPhoneCodeAction(private val viewModel: EditPhoneViewModel) {
    suspend operator fun invoke(): Any? {
        val phone = viewModel.state.value.request.phone
        return viewModel.messageEvent.queryHistory(phone, true)
    }
}
