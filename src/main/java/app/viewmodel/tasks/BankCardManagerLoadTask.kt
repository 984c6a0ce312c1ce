/*
 * Returns the account repository's response for the bank card manager unchanged, leaving every
 * status-code check to the caller.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.BankCardManagerViewModel

internal suspend fun bankCardManagerLoadTask(
    viewModel: BankCardManagerViewModel,
): BaseResponse<List<BankCardModel>> {
    return viewModel.accountRepository.fetchAppConfig()
}
