package ui.screen.order

import androidx.compose.runtime.State
import androidx.navigation.f0_2
import androidx.fragment.app.t_2
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import app.nav.PendingOrderCallback

suspend fun PendingBuyQuickCollector(viewModel: BuyPendingQuickViewModel, state: State<Any>, savedState: SavedStateViewModel, tradeViewModel: TradeRootViewModel, navController: f0_2, callback: PendingOrderCallback, context: t_2) {
    var events = viewModel.events
    events.collect(ScreenEventCollector(state, savedState, tradeViewModel, navController, callback, context, 0))
}
