/*
 * Fetches the user detail through the view model's accountRepository and returns that call's
 * result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel

private suspend fun BuyCurrencyLoadCoroutine(viewModel: BuyCurrencyViewModel) =
    viewModel.accountRepository.fetchUserDetail()
