/*
 * Collects the buy-pending view model's event flow and hands every event to a TradeEventCollector2
 * built in mode 0. That collector turns buy-pending events into saved state, sheet routes, a
 * settings intent, biometric prompts or a camera permission request.
 */
package ui.screen.order

import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.nav.PermissionRequester
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import kotlinx.coroutines.CoroutineScope

class BuyPendingCollector(
    private val buyPendingViewModel: BuyPendingViewModel,
    private val orderState: State<*>,
    private val savedStateViewModel: SavedStateViewModel,
    private val tradeRootViewModel: TradeRootViewModel,
    private val scope: CoroutineScope,
    private val intentLauncher: PermissionRequester,
    private val fragmentActivity: FragmentActivity,
    private val permissionLauncher: PermissionRequester,
    private val navController: NavHostController
) {

    /**
     * Returns only when the events flow completes, and cancelling the calling coroutine stops the
     * collection.
     */
    suspend fun collectEvents() {
        // The trade root view model fills the collector's sheet slot, because mode 0 casts it back
        // to TradeRootViewModel to send sheet routes.
        buyPendingViewModel.events.collect(
            TradeEventCollector2(
                orderState, savedStateViewModel, tradeRootViewModel,
                scope, intentLauncher, fragmentActivity, permissionLauncher, navController, 0
            )
        )
    }
}
