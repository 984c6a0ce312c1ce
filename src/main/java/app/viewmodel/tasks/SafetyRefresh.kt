/*
 * Returns the result of fetchWalletInfo from the view model's user repository.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SafetyViewModel

suspend fun safetyRefresh(viewModel: SafetyViewModel) =
    viewModel.userRepository.fetchWalletInfo()
