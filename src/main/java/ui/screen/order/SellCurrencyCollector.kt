/*
 * Routes the sell currency view model's events into a TradeEventCollector in mode 1, handing it
 * the sheet state, the coroutine scope, both activity result launchers, the host activity, the
 * saved-state view model and the root NavController.
 */
package ui.screen.order

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.ModalBottomSheetState
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import kotlinx.coroutines.CoroutineScope

class SellCurrencyCollector(
    private val model: SellCurrencyViewModel,
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val tradeContract: ActivityResultLauncher<Intent>,
    private val activity: FragmentActivity,
    private val locationPermissionLauncher: ActivityResultLauncher<String>,
    private val savedStateViewModel: SavedStateViewModel,
    private val rootController: NavController,
) {
    suspend fun collectEvents() {
        // The trade contract launcher goes in as settingsLauncher and the location permission
        // launcher as permissionLauncher; collect suspends until the flow completes or the caller
        // is cancelled.
        model.eventFlow.collect(
            TradeEventCollector(
                sheetState = sheetState,
                scope = scope,
                settingsLauncher = tradeContract,
                activity = activity,
                permissionLauncher = locationPermissionLauncher,
                savedState = savedStateViewModel,
                navController = rootController,
                mode = 1
            )
        )
    }
}
