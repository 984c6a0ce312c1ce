/*
 * Routes the trade root view model's effects into a NavEventCollector built with the given scope
 * and sheet state; the call suspends until that collection ends.
 */
package trade.screen

import androidx.compose.material.ModalBottomSheetState
import app.chat.ui.NavEventCollector
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun collectTradeFlow(
    tradeRootViewModel: TradeRootViewModel,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    tradeRootViewModel.effects.collect(NavEventCollector(tradeRootViewModel, scope, sheetState, 2))
}
