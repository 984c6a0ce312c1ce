/*
 * Returns the account repository's bank card list response unchanged, running on whatever context
 * the caller uses.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel

suspend fun addBankCardFetchCoroutine(viewModel: AddBankCardViewModel) =
    viewModel.accountRepository.fetchBankCardList()
