/*
 * Passes the bank card list from the view model's current UI state to the repository's
 * saveUserBanks and returns its response. The list is cast to List<BankCardModel> without a check.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.BankCardManagerViewModel

class BankCardListLoadTask(
    private val viewModel: BankCardManagerViewModel
) {

    suspend operator fun invoke(): BaseResponse<*> {
        return viewModel.accountRepository.saveUserBanks(
            viewModel.uiState.value.bankCardList as List<BankCardModel>
        )
    }
}
