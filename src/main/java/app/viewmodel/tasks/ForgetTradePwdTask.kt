/*
 * Suspend wrapper that calls countDown.queryRecords with the email in the current state and false.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.ForgetTradePwdViewModel

class ForgetTradePwdTask(
    private val viewModel: ForgetTradePwdViewModel
) {
    suspend operator fun invoke() =
        viewModel.countDown.queryRecords(viewModel.state.value.email, false)
}
