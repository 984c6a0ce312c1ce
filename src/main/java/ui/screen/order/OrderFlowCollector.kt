package ui.screen.order

import androidx.compose.runtime.State
import androidx.fragment.app.t_2
import androidx.navigation.f0_2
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
    rootController: f0_2,
    owner: PermissionRequester,
    fragmentManager: t_2,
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
