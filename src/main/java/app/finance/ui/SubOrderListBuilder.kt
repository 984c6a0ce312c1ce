/*
 * Fills a lazy list with the buy list for kind 0 or the sell list for any other kind, read from
 * the finance UI state when the list content is built.
 */
package app.finance.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.CoroutineScope
import app.state.FinanceUiState

class SubOrderListBuilder(
    private val kind: Int,
    private val walletState: State<FinanceUiState>,
    private val navController: NavHostController,
    private val viewModel: SavedStateViewModel,
    private val scope: CoroutineScope
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        when (kind) {
            0 -> {
                val items = walletState.value.buyList
                // Count and rows use the same captured list, so every index passed to a row stays
                // in range. A null key gives position-based item identity, and an empty list adds
                // no rows.
                listScope.items(items.size, null, { null }) { SubOrderItemContent(items, scope, viewModel, navController, 0)(this, it) }
            }
            else -> {
                val items = walletState.value.sellList
                listScope.items(items.size, null, { null }) { SubOrderItemContent(items, scope, viewModel, navController, 1)(this, it) }
            }
        }
    }
}
