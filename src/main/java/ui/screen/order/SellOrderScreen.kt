/*
 * Builds the sell order screen as a modal bottom sheet layout. The sheet and the main content
 * share the order view model's collected state, one coroutine scope and one sheet state, which
 * starts hidden and skips the half-expanded position. Two activity result launchers are
 * registered. One uses ActionHandler and sends its result to TransferResultFlag.onResult. The
 * other requests a runtime permission and hands the granted flag to a NavGraphLambda. A one-time
 * effect calls OrderCollector with the view model, navigation, the first launcher, activity, scope
 * and sheet state.
 */
package ui.screen.order

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.nav.ActionHandler
import app.nav.NavGraphLambda
import theme.AppColors
import androidx.activity.result.contract.ActivityResultContracts
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

@Composable
fun SellOrderScreen(
    rootController: NavController,
    viewModel: OrderViewModel,
    savedStateViewModel: SavedStateViewModel
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Throws ClassCastException if the composition's context is not a FragmentActivity.
    val fragmentActivity = LocalContext.current as FragmentActivity

    val bottomSheetNavigator = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true
    )

    val state = viewModel.stateFlow.collectAsState()

    val permissionResultLauncher = rememberLauncherForActivityResult(
        contract = ActionHandler(),
        onResult = TransferResultFlag.onResult
    )

    // Passed to the screen content, which launches it; each result builds a fresh NavGraphLambda
    // with the value 18.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { NavGraphLambda(viewModel, context, state, 18)(it) }
    )

    // Keyed on Unit, so OrderCollector is started once per entry into composition and cancelled
    // when the screen leaves it.
    LaunchedEffect(key1 = Unit) {
        OrderCollector(
            viewModel,
            savedStateViewModel,
            rootController,
            permissionResultLauncher,
            fragmentActivity,
            coroutineScope,
            bottomSheetNavigator
        )
    }

    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContent(
                bottomSheetNavigator,
                state,
                coroutineScope,
                viewModel,
                context
            )
        },
        sheetState = bottomSheetNavigator,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = AppColors.scrimColor,
        content = {
            SellOrderScreenContent(
                state,
                rootController,
                viewModel,
                context,
                savedStateViewModel,
                requestPermissionLauncher,
                coroutineScope,
                bottomSheetNavigator
            )
        }
    )
}
