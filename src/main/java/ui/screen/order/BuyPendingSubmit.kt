/*
 * Rebuilds the buy-pending state from the chosen currency, sets the quick-amount choices, and then
 * starts two loaders in the view model's scope.
 */
package ui.screen.order

import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.state.BuyPendingUiState
import app.viewmodel.tasks.buyPendingLoadTask
import app.viewmodel.tasks.buyPendingLoadCoroutine
import app.state.copy

suspend fun buyPendingSubmit(currencyModel: CurrencyModel, viewModel: BuyPendingViewModel) {
    // Code 1 gets "1.0" as the third field and any other code gets null; the last argument also
    // differs between the two branches.
    if (currencyModel.code == 1) {
        viewModel.updateState(
            (BuyPendingUiState(
                currencyModel.code,
                currencyModel.paymentHour,
                "1.0", 536869881
            ))
        )

    } else {
        viewModel.updateState(
            (BuyPendingUiState(
                currencyModel.code,
                currencyModel.paymentHour, null, 536870905
            ))
        )
    }


    // Twelve preset amounts from 100 to 50,000, which always replace whatever quick list the new
    // state held.
    val defaultQuickList = listOf(
        100.0, 200.0, 300.0, 500.0, 1e3,
        2e3, 3e3, 5e3, 10e3, 20e3, 30e3, 50e3
    )
    viewModel.mutableState.update { it.copy(quickList = defaultQuickList) }
    // The two loaders run as separate coroutines with no ordering between them, and this function
    // returns without waiting for either.
    viewModel.viewModelScope.launch {
        buyPendingLoadTask(viewModel)
    }
    viewModel.viewModelScope.launch {
        buyPendingLoadCoroutine(viewModel)
    }

}
