package app.finance.ui

import app.viewmodel.tasks.FinanceCurrencyLoadCoroutine
import app.viewmodel.tasks.FinanceUserLoader
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FinanceInitCoroutine(
    private val viewModel: FinanceViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModelScope.launch(
            block = FinanceUserLoader(viewModel)
        )
        viewModel.viewModelScope.launch(
            block = FinanceCurrencyLoadCoroutine(viewModel)
        )
    }
}
