package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.ForgetTradePwdViewModel

class ForgetTradePwdTask(
    private val viewModel: ForgetTradePwdViewModel
) {
    suspend operator fun invoke() =
        viewModel.messageEvents.queryRecords(viewModel.state.value.email, false)
}
