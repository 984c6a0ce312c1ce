/*
 * Feeds the quick buy view model's events into a FastTradeEventCollector that gets every other
 * argument plus a trailing 0, suspending for as long as collection runs.
 */
package ui.screen.order

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.fragment.app.FragmentActivity
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel

suspend fun PendingBuyQuickCollector(viewModel: BuyPendingQuickViewModel, state: State<Any>, savedState: SavedStateViewModel, tradeViewModel: TradeRootViewModel, navController: NavHostController, callback: ActivityResultLauncher<Intent>, context: FragmentActivity) {
    var events = viewModel.events
    // Only the event stream of viewModel is used, and the collector never receives the view model
    // itself.
    events.collect(FastTradeEventCollector(state, savedState, tradeViewModel, navController, callback, context, 0))
}
