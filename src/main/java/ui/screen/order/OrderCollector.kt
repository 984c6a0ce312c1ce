/*
 * Feeds the order view model's events into a ScreenEventCollector that receives every other
 * argument, though not the view model itself. The call suspends for as long as collection runs.
 */
package ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import app.nav.PendingOrderCallback

suspend fun OrderCollector(viewModel: OrderViewModel, savedState: SavedStateViewModel, navController: androidx.navigation.NavController, callback: PendingOrderCallback, context: FragmentActivity, scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    var events = viewModel.events
    // Arguments go in a different order than the parameters.
    events.collect(ScreenEventCollector(callback, sheetState, context, navController, savedState, scope))
}
