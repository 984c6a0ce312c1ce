/*
 * Turns the effects stream of a SellPendingQuickViewModel into UI actions by collecting it with a
 * FastTradeEventCollector built from the UI state, both shared view models, the navigation
 * controller, the result launcher and the activity.
 */
package ui.screen.order

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import app.state.SellPendingQuickUiState
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.nav.PermissionRequester
import app.state.OrderUiState
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel

suspend fun OrderFlowCollector(
    quickViewModel: SellPendingQuickViewModel,
    state: State<SellPendingQuickUiState>,
    savedStateViewModel: SavedStateViewModel,
    tradeRootViewModel: TradeRootViewModel,
    rootController: NavHostController,
    owner: ActivityResultLauncher<Intent>,
    fragmentManager: FragmentActivity,
) {
    // collect suspends the caller until effects completes or the calling coroutine is cancelled,
    // so collection lasts exactly as long as the scope that launched it.
    quickViewModel.effects.collect(
        FastTradeEventCollector(
            state,
            savedStateViewModel,
            tradeRootViewModel,
            rootController,
            owner,
            fragmentManager,
            1
        )
    )
}
