/*
 * Feeds the transfer-out view model's effects, rather than the view model, into a
 * TransferOutEffectCollector built from every other argument, with callback ahead of scope and
 * callback2 after it as in the parameter list. The call suspends for as long as collection runs.
 */
package ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.fragment.app.t_2
import androidx.navigation.f0_2
import kotlinx.coroutines.CoroutineScope
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import app.nav.PendingOrderCallback

suspend fun TransferOutCollector(viewModel: TransferOutViewModel, callback: PendingOrderCallback, scope: CoroutineScope, callback2: PendingOrderCallback, context: t_2, sheetState: ModalBottomSheetState, state: State<Any?>, savedState: SavedStateViewModel, navController: f0_2) {
    var effects = viewModel.effects
    effects.collect(TransferOutEffectCollector(callback, scope, callback2, context, sheetState, state, savedState, navController))
}
