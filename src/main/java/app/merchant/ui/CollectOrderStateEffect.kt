/*
 * Connects the add-merchant view model's event stream to an OrderSheetCollector. That collector
 * handles sheet changes, saving and navigation, biometric prompts and the settings intent. This
 * function suspends for as long as collection runs, so it must be called from a coroutine that
 * lives as long as the screen.
 */
package app.merchant.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import app.nav.PermissionRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import app.events.types.UiEvent

@OptIn(ExperimentalMaterialApi::class)
suspend fun CollectOrderStateEffect(
    viewModel: AddMerchantViewModel,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    savedState: SavedStateViewModel,
    navController: NavController,
    intentLauncher: PermissionRequester,
    fragmentActivity: FragmentActivity
) {
    // Only UiEvent values reach the collector. One collector is built per call, and it handles
    // events in order, each emit finishing before the next event is taken.
    viewModel.events.filterIsInstance<UiEvent>().collect(
        OrderSheetCollector(
            scope = scope,
            sheetState = sheetState,
            savedState = savedState,
            navController = navController,
            intentLauncher = intentLauncher,
            fragmentActivity = fragmentActivity
        )
    )
}
