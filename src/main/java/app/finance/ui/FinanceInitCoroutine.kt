/*
 * Starts the user load and the currency load as two separate coroutines in the view model's scope
 * and returns without waiting. The two run concurrently with no ordering between them and are tied
 * to the view model rather than the passed-in scope.
 */
package app.finance.ui

import app.viewmodel.tasks.financeCurrencyLoadCoroutine
import app.viewmodel.tasks.financeUserLoader
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FinanceInitCoroutine(
    private val viewModel: FinanceViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModelScope.launch(
            block = { financeUserLoader(viewModel) }
        )
        viewModel.viewModelScope.launch(
            block = { financeCurrencyLoadCoroutine(viewModel) }
        )
    }
}
