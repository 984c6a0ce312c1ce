/*
 * Submits a new bank card by reading the request and the first-card flag from the view model's
 * current UI state, then returning the account repository's insertBankCard response unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel

class AddBankCardSubmitTask(
    private val viewModel: AddBankCardViewModel
) {

    suspend operator fun invoke(): BaseResponse<*> {
        val repository = viewModel.accountRepository
        val uiModel = viewModel.uiState.value
        val request = uiModel.request
        val isFirstData = uiModel.isFirstData
        return repository.insertBankCard(request, isFirstData)
    }
}
