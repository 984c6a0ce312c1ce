/*
 * Maps an integer route index to the screen composed for that route, passing every screen the same
 * navigation controller and saved-state view model. Two routes read a "data" string from the back
 * stack entry's arguments and write it into the view model under a per-route key before composing
 * their screen. Any index outside 0 through 19 falls through to the web view screen.
 */
package app.events

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.SendImageScreen
import app.chat.ui.CustomerChatScreen
import app.chat.ui.CustomerServiceScreen
import app.chat.ui.MediaRootScreen
import app.chat.ui.MediaScrollableScreen
import app.merchant.ui.AddMerchantScreen
import app.merchant.ui.MerchantManagerScreen
import app.merchant.ui.MerchantOrderScreen
import app.safety.BiometricScreen
import app.safety.SafetyScreen
import app.ui.member.PaymentSettingScreen
import app.ui.member.RegisterCompletedScreen
import app.ui.member.ThirdPaymentSettingScreen
import account.MyAccountScreen
import account.QrcodeScreen
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import trade.screen.SpotGoodsScreen
import trade.screen.TradeRootScreen
import ui.screen.order.BottomToTopWebView
import ui.screen.order.SelectCurrencyTypeScreen
import ui.screen.order.TransferOutCompletedScreen
import ui.screen.order.TransferOutScreen

class NavRouteContent(
    val navController: NavHostController,
    val viewModel: SavedStateViewModel,
    val index: Int,
) {
    /**
     * This secondary constructor takes the first two parameters in swapped order and delegates to
     * the primary one, so both argument orders build the same object.
     */
    constructor(
        viewModel: SavedStateViewModel,
        navController: NavHostController,
        index: Int,
    ) : this(navController, viewModel, index)

    // Each index is the content of one route; routes with a "data" argument
    // store it in the saved state before showing their screen.
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The animated content scope is never read; only navBackStackEntry is used, and only by
        // indices 2 and 7.
        when (index) {
            0 -> SendImageScreen(navController, savedStateViewModel = viewModel)

            1 -> CustomerServiceScreen(navController, savedStateViewModel = viewModel)

            2 -> {
                // A missing arguments bundle and a missing key both become an empty string, which
                // the blank check then skips.
                val data = navBackStackEntry.arguments?.getString("data") ?: ""
                // Blank data, such as " ", skips the save, so whatever value "customer_chat"
                // already held stays unchanged.
                if (!data.isBlank()) {
                    viewModel.saveValue("customer_chat", data)
                }
                CustomerChatScreen(navController, viewModel = viewModel)
            }

            3 -> SpotGoodsScreen(navController, savedStateViewModel = viewModel)

            4 -> AddMerchantScreen(navController, savedStateViewModel = viewModel)

            5 -> MerchantManagerScreen(navController, savedStateViewModel = viewModel)

            6 -> PaymentSettingScreen(navController, savedStateViewModel = viewModel)

            // This follows the same pattern as index 2, but saves under the "merchant_order" key.
            7 -> {
                val data = navBackStackEntry.arguments?.getString("data") ?: ""
                if (!data.isBlank()) {
                    viewModel.saveValue("merchant_order", data)
                }
                MerchantOrderScreen(navController, viewModel = viewModel)
            }

            8 -> TransferOutScreen(navController, viewModel = viewModel)

            9 -> MyAccountScreen(navController, savedStateViewModel = viewModel)

            10 -> BiometricScreen(navController, viewModel)

            11 -> SafetyScreen(navController, viewModel)

            12 -> SelectCurrencyTypeScreen(navController, savedStateViewModel = viewModel)

            13 -> RegisterCompletedScreen(navController, viewModel)

            14 -> ThirdPaymentSettingScreen(navController, viewModel = viewModel)

            15 -> QrcodeScreen(navController, viewModel = viewModel)

            16 -> MediaRootScreen(navController, viewModel = viewModel)

            17 -> MediaScrollableScreen(navController, viewModel = viewModel)

            18 -> TradeRootScreen(navController, savedStateViewModel = viewModel)

            // 19 is the last explicit index; 20, -1 or any other value reaches the else branch's
            // web view.
            19 -> TransferOutCompletedScreen(navController, viewModel)

            else -> BottomToTopWebView(navController, savedStateViewModel = viewModel)
        }
    }
}
