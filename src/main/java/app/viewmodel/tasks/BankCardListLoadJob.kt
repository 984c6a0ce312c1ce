/*
 * Narrows the bank picker to banks matching the typed bank name, with searchBanks filling a local
 * list on the Default dispatcher; a blank name shows the whole bank list instead.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Filters the bank list by the typed bank name. */
class BankCardListLoadJob(private val viewModel: AddBankCardViewModel) {
    suspend operator fun invoke() {
        val bankName = viewModel.state.value.bankCard.bankName
        if (bankName.isBlank()) {
            // Nothing typed: show the whole bank list
            viewModel.uiState.update { state ->
                state.copy(filteredBankList = state.bankList, showBankList = true)
            }
            return
        }
        // Filled by searchBanks with the banks matching the name
        val result = ArrayList<BankCardModel>()
        withContext(Dispatchers.Default) { searchBanks(viewModel, bankName, result) }
        // With no match the UI state is left untouched, so the previous filtered list and its
        // visibility stay on screen.
        if (result.isNotEmpty()) {
            viewModel.uiState.update { state ->
                state.copy(filteredBankList = result, showBankList = true)
            }
        }
    }
}
