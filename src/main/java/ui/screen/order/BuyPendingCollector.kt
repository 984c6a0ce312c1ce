package ui.screen.order

import androidx.compose.runtime.State
import androidx.fragment.app.t_2
import androidx.navigation.f0_2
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
    private val fragmentActivity: t_2,
    private val permissionLauncher: PermissionRequester,
    private val navController: f0_2
) {

    suspend fun collectEvents() {
        buyPendingViewModel.events.collect(
            TradeEventCollector2(
                orderState, savedStateViewModel, tradeRootViewModel,
                scope, intentLauncher, fragmentActivity, permissionLauncher, navController, 0
            )
        )
    }
}
