/*
 * Returns whatever fetchAppConfig yields from the view model's account repository.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel

suspend fun addBankCardSubmit(viewModel: AddBankCardViewModel) =
    viewModel.accountRepository.fetchAppConfig()
