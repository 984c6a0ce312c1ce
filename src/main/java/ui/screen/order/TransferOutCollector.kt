package ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import app.nav.PendingOrderCallback

suspend fun TransferOutCollector(viewModel: TransferOutViewModel, callback: PendingOrderCallback, scope: CoroutineScope, callback2: PendingOrderCallback, context: FragmentActivity, sheetState: ModalBottomSheetState, state: State<Any?>, savedState: SavedStateViewModel, navController: NavHostController) {
    var effects = viewModel.effects
    effects.collect(TransferOutEffectCollector(callback, scope, callback2, context, sheetState, state, savedState, navController))
}
