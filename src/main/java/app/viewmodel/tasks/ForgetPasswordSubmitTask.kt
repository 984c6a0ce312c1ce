/*
 * Passes the email from the current state, with false, to messageEvents.queryRecords and returns
 * its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.ForgetPasswordViewModel

suspend fun ForgetPasswordSubmitTask(viewModel: ForgetPasswordViewModel) =
    viewModel.messageEvents.queryRecords(
        viewModel.state.value.email,
        false,
    )
