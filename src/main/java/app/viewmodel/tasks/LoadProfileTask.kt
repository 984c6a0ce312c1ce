/*
 * Returns whatever eventSignal.fetchWalletInfo produces for this view model.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.ProfileViewModel

suspend fun LoadProfileTask(viewModel: ProfileViewModel) =
    viewModel.eventSignal.fetchWalletInfo()
