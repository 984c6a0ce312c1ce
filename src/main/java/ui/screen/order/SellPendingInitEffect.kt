/*
 * Runs once on entering composition to seed the sell pending state. It installs a fresh state for
 * the given currency, then the twelve quick amounts from 100.0 to 50000.0, then starts two
 * background loads.
 */
package ui.screen.order

import app.state.copy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import app.state.SellPendingUiState
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Composable
fun SellPendingInitEffect(
    currencyModel: CurrencyModel,
    viewModel: SellPendingViewModel
) {
    LaunchedEffect(Unit) {
        // A new SellPendingUiState is passed, not a copy of the current one; currency code 1 also
        // gets changeAmount "1.0", and every other code keeps the default.
        viewModel.updateSubmitEnabled(
            if (currencyModel.code == 1) {
                SellPendingUiState(
                    currencyCode = currencyModel.code,
                    changeAmount = "1.0"
                )
            } else {
                SellPendingUiState(currencyCode = currencyModel.code)
            }
        )
        // The quick list is applied afterwards, through update, onto whatever state the previous
        // call left.
        viewModel.mutableState.update {
            it.copy(
                quickList = listOf(
                    100.0,
                    200.0,
                    300.0,
                    500.0,
                    1000.0,
                    2000.0,
                    3000.0,
                    5000.0,
                    10000.0,
                    20000.0,
                    30000.0,
                    50000.0
                )
            )
        }
        // checkSaleOrder and loadOrderStatus run as separate coroutines with no order between
        // them.
        viewModel.viewModelScope.launch { viewModel.checkSaleOrder() }
        viewModel.viewModelScope.launch { viewModel.loadOrderStatus() }
    }
}
