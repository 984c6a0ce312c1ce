package ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import androidx.fragment.app.t_2
import androidx.navigation.f0_2
import kotlinx.coroutines.CoroutineScope
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import app.nav.PendingOrderCallback

suspend fun OrderCollector(viewModel: OrderViewModel, savedState: SavedStateViewModel, navController: f0_2, callback: PendingOrderCallback, context: t_2, scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    var events = viewModel.events
    events.collect(ScreenEventCollector(callback, sheetState, context, navController, savedState, scope))
}
