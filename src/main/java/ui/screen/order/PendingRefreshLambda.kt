/*
 * Moves the pending-orders view forward one tab by calling `switchTab` with the current `tabIndex`
 * plus one; for example, tab 0 becomes tab 1.
 */
package ui.screen.order

import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import kotlinx.coroutines.CoroutineScope

class PendingRefreshLambda(
    private val viewModel: MyPendingViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        viewModel.switchTab(viewModel.stateFlow.value.tabIndex + 1)
    }
}
