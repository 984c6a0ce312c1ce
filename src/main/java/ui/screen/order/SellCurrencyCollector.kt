package ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import app.nav.PermissionRequester
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import kotlinx.coroutines.CoroutineScope

class SellCurrencyCollector(
    private val sellCurrencyViewModel: SellCurrencyViewModel,
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val firstSource: PermissionRequester,
    private val fragment: Fragment,
    private val secondSource: PermissionRequester,
    private val savedStateViewModel: SavedStateViewModel,
    private val backStackEntry: NavBackStackEntry,
) {
    suspend fun collectEvents() {
        sellCurrencyViewModel.eventFlow.collect(
            TradeEventCollector(
                sheetState = sheetState,
                scope = scope,
                firstSource = firstSource,
                fragment = fragment,
                secondSource = secondSource,
                savedStateViewModel = savedStateViewModel,
                backStackEntry = backStackEntry,
                kind = 1
            )
        )
    }
}
