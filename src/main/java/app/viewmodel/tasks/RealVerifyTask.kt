/*
 * Returns the result of the verify repository's fetchWithdrawRecords call for the given view
 * model.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel

suspend fun realVerifyTask(viewModel: RealVerifiedViewModel) =
    viewModel.verifyRepository.fetchWithdrawRecords()
