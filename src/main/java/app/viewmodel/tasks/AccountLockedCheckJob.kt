/*
 * Calls messageEvents.queryRecords with the current state's email and false, and returns its
 * result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.AccountLockedViewModel

class AccountLockedCheckJob(private val viewModel: AccountLockedViewModel) {

    suspend fun run() = viewModel.messageEvents.queryRecords(viewModel.state.value.email, false)
}
