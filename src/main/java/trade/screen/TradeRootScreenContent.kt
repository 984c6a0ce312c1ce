/*
 * Lays out the trade root screen as a title bar naming the selected trade type, followed by the
 * body for that type. The type's number decides which sub-screen is composed, and each one
 * receives the nav controller and the saved-state view model.
 */
package trade.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.search.baseV2TitleBar
import app.state.TradeRootUiState
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import com.qiyi.hiwallet.R
import ui.screen.order.MyPendingScreen
import ui.screen.order.NavigationAction2
import ui.screen.order.PendingRootScreen

@Composable
fun TradeRootScreenContent(
    state: State<TradeRootUiState>,
    navController: NavHostController,
    tradeRootViewModel: TradeRootViewModel,
    savedStateViewModel: SavedStateViewModel
) {
    // Fills the screen with 16dp horizontal padding, and children are separated by 8dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The overflow and back handlers are callback objects built from the view model and the
        // nav controller.
        baseV2TitleBar(
            title = state.value.selTradeType.label,
            overflowIcon = R.drawable.ic_menu,
            onOverflow = TradeTypeAction(tradeRootViewModel, 4),
            onBack = NavigationAction2(navController, 20)
        )

        // Reading state.value here makes the body recompose when the selected type changes; a type
        // other than 1 to 4 leaves only the title bar.
        when(state.value.selTradeType.type) {
            //快捷交易
            1 -> PendingQuickScreen(
                navController, tradeRootViewModel, savedStateViewModel, state.value.fastTradeType
            )
            //现货交易
            2 -> SpotGoodsScreen(navController, savedStateViewModel = savedStateViewModel)
            //挂单交易
            3 -> PendingRootScreen(navController, rootViewModel = tradeRootViewModel, savedStateViewModel = savedStateViewModel)
            //我的挂单
            4 -> MyPendingScreen(navController, rootViewModel = tradeRootViewModel, savedStateViewModel = savedStateViewModel)
        }
    }
}
