package ui.screen.order

import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.state.BuyPendingUiState
import app.viewmodel.tasks.BuyPendingLoadTask
import app.viewmodel.tasks.BuyPendingLoadCoroutine

suspend fun buyPendingSubmit(currencyModel: CurrencyModel, viewModel: BuyPendingViewModel) {
    if (currencyModel.code == 1) {
        viewModel.updateState(
            (BuyPendingUiState(
                code = currencyModel.code,
                paymentHour = currencyModel.paymentHour,
                marketPrice = "1.0"
            ))
        )

    } else {
        viewModel.updateState(
            (BuyPendingUiState(
                code = currencyModel.code,
                paymentHour = currencyModel.paymentHour
            ))
        )
    }


    val defaultQuickList = listOf(
        100.0, 200.0, 300.0, 500.0, 1e3,
        2e3, 3e3, 5e3, 10e3, 20e3, 30e3, 50e3
    )
    viewModel.mutableState.update { it.copy(quickList = defaultQuickList) }
    viewModel.viewModelScope.launch {
        BuyPendingLoadTask(viewModel)
    }
    viewModel.viewModelScope.launch {
        BuyPendingLoadCoroutine(viewModel)
    }

}
