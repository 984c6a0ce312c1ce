/*
 * Turns a tap on a pending sub-order into a fire-and-forget coroutine on the given scope, picking
 * the plain navigation effect or the retry one by kind.
 */
package app.finance.ui

import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.model.PendingSubOrderModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionLambda(
    private val scope: CoroutineScope,
    private val subOrderModel: PendingSubOrderModel,
    private val viewModel: SavedStateViewModel,
    private val navController: NavHostController,
    private val kind: Int
) : (PendingSubOrderModel) -> Unit {

    override fun invoke(it: PendingSubOrderModel) {
        when (kind) {
            // Kind 0 launches the normal navigation effect and every other kind the retry one.
            // Both get the tapped model and the stored one, and invoke returns before navigation
            // runs.
            0 -> scope.launch(block = OrderNavigationEffect(it, subOrderModel, viewModel, navController, null) as suspend CoroutineScope.() -> Unit)
            else -> scope.launch(block = OrderNavigationRetryEffect(it, subOrderModel, viewModel, navController, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
