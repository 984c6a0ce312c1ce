package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BankCardManagerViewModel

class BankCardListLoadTask(
    private val viewModel: BankCardManagerViewModel
) {

    suspend operator fun invoke(): Resource<String?> {
        return viewModel.accountRepository.saveUserBanks(
            viewModel.stateHolder.value.bankCardList
        )
    }
}
