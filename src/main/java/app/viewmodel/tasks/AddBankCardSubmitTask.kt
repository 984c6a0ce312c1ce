package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel

class AddBankCardSubmitTask(
    private val viewModel: AddBankCardViewModel
) {

    suspend operator fun invoke(): Resource<String?> {
        val repository = viewModel.accountRepository
        val uiModel = viewModel.stateHolder.value
        val request = uiModel.request
        val isFirstData = uiModel.isFirstData
        return repository.insertBankCard(request, isFirstData)
    }
}
