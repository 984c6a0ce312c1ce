package ui.screen.order

import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.nav.PermissionRequester
import app.state.OrderUiState
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel

private suspend fun OrderFlowCollector(
    quickViewModel: SellPendingQuickViewModel,
    state: State<OrderUiState>,
    savedStateViewModel: SavedStateViewModel,
    tradeRootViewModel: TradeRootViewModel,
    rootController: NavHostController,
    owner: PermissionRequester,
    fragmentManager: FragmentActivity,
) {
    quickViewModel.effects.collect(
        FastTradeEventCollector(
            state,
            savedStateViewModel,
            tradeRootViewModel,
            rootController,
            owner,
            fragmentManager
        )
    )
}
