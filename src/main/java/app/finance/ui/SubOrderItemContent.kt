/*
 * Renders one row of a lazy sub-order list. It takes the item at the given index, marks a copy
 * with order type 1 for kind 0 or 2 otherwise, and attaches a tap action of the matching kind.
 */
package app.finance.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.model.PendingSubOrderModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import app.ui.item.FinanceItem
import kotlinx.coroutines.CoroutineScope

class SubOrderItemContent(
    private val items: List<PendingSubOrderModel>,
    private val scope: CoroutineScope,
    private val viewModel: SavedStateViewModel,
    private val navController: NavHostController,
    private val kind: Int
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // index must lie within items or indexing throws; the list builder keeps it in range by
        // sizing rows from this same list.
        val item = items[index]

        when (kind) {
            // The row shows the copy, but the tap action keeps the original item.
            0 -> FinanceItem(
                item.copy(orderType = 1),
                ActionLambda(scope, item, viewModel, navController, 0)
            )

            else -> FinanceItem(
                item.copy(orderType = 2),
                ActionLambda(scope, item, viewModel, navController, 1)
            )
        }
    }
}
