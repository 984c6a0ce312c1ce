package ui.screen.order

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.fragment.app.FragmentActivity
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import app.nav.PendingOrderCallback

suspend fun PendingBuyQuickCollector(viewModel: BuyPendingQuickViewModel, state: State<Any>, savedState: SavedStateViewModel, tradeViewModel: TradeRootViewModel, navController: NavHostController, callback: PendingOrderCallback, context: FragmentActivity) {
    var events = viewModel.events
    events.collect(ScreenEventCollector(state, savedState, tradeViewModel, navController, callback, context, 0))
}
