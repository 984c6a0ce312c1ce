package trade.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.merchant.ui.ActionLauncher
import app.state.TradeRootUiState
import com.py.hquc.hiwallet.model.request.MyPendingRequest
import com.py.hquc.hiwallet.model.SelectTradeTypeModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.sheet.AvailableBankSheet
import ui.sheet.BottomSheetContentComposable
import ui.sheet.ComposeDelegate
import ui.sheet.SelectTradeTypeSheet
import ui.sheet.SheetContentComposable

/** The type of the selected trade page; the trade root re-syncs its type list when it changes. */
val TradeRootUiState.tradeTypeKey: Int
    get() = selTradeType.type

/** Puts the labelled trade types into the state and selects the one of the current type. */
suspend fun SyncTradeStateCoroutine(
    state: State<TradeRootUiState>,
    model: TradeRootViewModel,
    typeList: List<SelectTradeTypeModel>,
) {
    val selected = typeList.firstOrNull { it.type == state.value.selTradeType.type } ?: typeList.first()
    model.updateState(typeList = typeList, selTradeType = selected)
}

/**
 * The bottom sheet of the trade root, by its route: the trade password sheets of the quick and pending trades, the
 * banks of the quick trade, the filter of my pending orders and the trade type picker.
 */
@Composable
fun MerchantSheetContent(
    state: State<TradeRootUiState>,
    sheetState: ModalBottomSheetState,
    savedStateViewModel: SavedStateViewModel,
    model: TradeRootViewModel,
    scope: CoroutineScope,
) {
    val close = ActionLauncher(scope, sheetState, 11)
    ComposeDelegate({
        when (state.value.sheetType) {
            "buy_fast" -> BottomSheetContentComposable(
                sheetState, savedStateViewModel, close, ActionLauncher(scope, sheetState, 13), ActionLauncher(scope, sheetState, 14), 0, 0
            )()
            "buy_pending" -> BottomSheetContentComposable(
                sheetState, savedStateViewModel, close, { scope.launch { sheetState.hide(); buyPending() } }, { scope.launch { sheetState.hide(); buyPending() } }, 0, 1
            )()
            "sell_fast" -> BottomSheetContentComposable(
                sheetState, savedStateViewModel, close, ActionLauncher(scope, sheetState, 16), { scope.launch { HideSheetThenSellFastAgain(sheetState) } }, 0, 2
            )()
            "sell_pending" -> BottomSheetContentComposable(
                sheetState, savedStateViewModel, close, { scope.launch { sheetState.hide(); sellPendingJob() } }, { scope.launch { sheetState.hide(); sellPendingJob() } }, 0, 3
            )()
            "available_bank" -> AvailableBankSheet(sheetState, savedStateViewModel)
            "my_pending_filter" -> SheetContentComposable(
                savedStateViewModel, { scope.launch { submitPendingRequestJob(sheetState, it as MyPendingRequest) } }, 0, 3
            )()
            "select_trade_type" -> SelectTradeTypeSheet(
                list = state.value.typeList.filterNotNull(),
                model = state.value.selTradeType,
            ) { type ->
                scope.launch { sheetState.hide() }
                model.updateState(selTradeType = type as SelectTradeTypeModel)
            }
            else -> Box(Modifier.fillMaxWidth().height(1.dp))
        }
    }, 0, 1)()
}
