/*
 * Holds everything the buy-currency screen needs to react to its view model's UI events and
 * forwards each event to a `TradeEventCollector` in mode 0. Collecting runs inside the caller's
 * coroutine for as long as `uiEvent` keeps emitting.
 */
package ui.screen.order

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.ModalBottomSheetState
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.CoroutineScope

class BuyCurrencyCollectLambda(
    private val viewModel: BuyCurrencyViewModel,
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val launcher: ActivityResultLauncher<Intent>,
    private val activity: FragmentActivity,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val savedState: SavedStateViewModel,
    private val navController: NavController
) {
    suspend fun invoke(scope: CoroutineScope) {
        // The collector gets `this.scope`, the scope given to the constructor, so its launched
        // work (such as saving a submitted order) runs there rather than in the invoking scope.
        // Mode 0 picks the buy-side navigation options for submitted orders.
        viewModel.uiEvent
            .collect(
                TradeEventCollector(
                    sheetState,
                    this.scope,
                    launcher,
                    activity,
                    permissionLauncher,
                    savedState,
                    navController,
                    0
                )
            )
    }
}
