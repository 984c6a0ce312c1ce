package trade.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.TradeRootUiState
import com.py.hquc.hiwallet.model.SelectTradeTypeModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.sheet.SelectTradeTypeSheet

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

/** The bottom sheet of the trade root: the trade type picker ("select_trade_type"). */
@Composable
fun MerchantSheetContent(
    state: State<TradeRootUiState>,
    sheetState: ModalBottomSheetState,
    savedStateViewModel: SavedStateViewModel,
    model: TradeRootViewModel,
    scope: CoroutineScope,
) {
    when (state.value.sheetType) {
        "select_trade_type" -> SelectTradeTypeSheet(
            list = state.value.typeList.filterNotNull(),
            model = state.value.selTradeType,
        ) { type ->
            scope.launch { sheetState.hide() }
            model.updateState(selTradeType = type as SelectTradeTypeModel)
        }
        // The my-pending filter sheet ("my_pending_filter") is not among the recovered sources
        else -> Box(Modifier.fillMaxWidth().height(1.dp))
    }
}
