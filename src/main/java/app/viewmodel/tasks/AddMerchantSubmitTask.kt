/*
 * Delegates to the view model's account repository and returns whatever fetchAppConfig yields.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel

suspend fun addMerchantSubmitTask(viewModel: AddMerchantViewModel) =
    viewModel.accountRepository.fetchAppConfig()
