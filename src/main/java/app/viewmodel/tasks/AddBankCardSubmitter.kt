/*
 * Delegates to the view model's account repository and returns whatever fetchWalletInfo yields.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel

suspend fun AddBankCardSubmitter(viewModel: AddBankCardViewModel) =
    viewModel.accountRepository.fetchWalletInfo()
