/*
 * Renders one destination picked by an integer screen id, casting the single ViewModel it holds to
 * the type that destination needs. The class is itself a composable lambda, so one class covers
 * every listed screen, each instance built with its own rootController, view model and
 * savedStateViewModel.
 */
package ui.screen.order

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.navigation.f0_2
import account.MyAccountScreen
import account.QrcodeScreen
import app.chat.ui.CustomerChatScreen
import app.chat.ui.CustomerServiceScreen
import app.chat.ui.MediaRootScreen
import app.chat.ui.MediaScrollableScreen
import app.safety.AboutScreen
import app.safety.BiometricScreen
import app.safety.UpdateVersion
import app.safety.safetyScreen
import com.py.hquc.hiwallet.viewmodel.AboutViewModel
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import com.py.hquc.hiwallet.viewmodel.MediaRootViewModel
import com.py.hquc.hiwallet.viewmodel.MediaScrollableViewModel
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SelectCurrencyTypeViewModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import com.py.hquc.hiwallet.viewmodel.UpdateVersionViewModel
import trade.screen.SpotGoodsScreen
import trade.screen.TradeRootScreen

/**
 * Construct with a screenId and a viewModel of the matching type; the cast happens only during
 * composition, so a mismatched pair fails there with ClassCastException rather than at
 * construction.
 */
private class OrderScreenLambda(
    private val rootController: f0_2,
    private val viewModel: ViewModel,
    private val savedStateViewModel: SavedStateViewModel,
    private val changed: Int,
    private val defaultBits: Int,
    private val screenId: Int,
) : @Composable () -> Unit {
    
    /**
     * Runs on every recomposition of this content and re-reads screenId each time, though screenId
     * is fixed for the life of the object.
     */
    @Composable
    override fun invoke() {
        // Ids 0 to 17 map to fixed screens, and every other id, negatives included, falls to
        // TradeRootScreen. For example, screenId 1 casts to OrderViewModel and shows OrderScreen,
        // while 18 casts to TradeRootViewModel.
        when (screenId) {
            0 -> BuyCurrencyScreen(rootController, viewModel as BuyCurrencyViewModel, savedStateViewModel)
            1 -> OrderScreen(rootController, viewModel as OrderViewModel, savedStateViewModel)
            2 -> OrderStatusScreen(rootController, viewModel as OrderStatusViewModel, savedStateViewModel)
            3 -> PendingOrderDetail(rootController, viewModel as PendingOrderDetailViewModel, savedStateViewModel)
            4 -> SelectCurrencyTypeScreen(rootController, viewModel as SelectCurrencyTypeViewModel, savedStateViewModel)
            5 -> SellCurrencyScreen(rootController, viewModel as SellCurrencyViewModel, savedStateViewModel)
            6 -> transferOutContent(rootController, viewModel as TransferOutViewModel, savedStateViewModel)
            7 -> MyAccountScreen(rootController, viewModel as MyAccountViewModel, savedStateViewModel)
            8 -> QrcodeScreen(rootController, viewModel as QrcodeViewModel, savedStateViewModel)
            9 -> CustomerServiceScreen(rootController, viewModel as CustomerServiceViewModel, savedStateViewModel)
            10 -> CustomerChatScreen(rootController, viewModel as CustomerChatViewModel, savedStateViewModel)
            11 -> MediaRootScreen(rootController, viewModel as MediaRootViewModel, savedStateViewModel)
            12 -> MediaScrollableScreen(rootController, viewModel as MediaScrollableViewModel, savedStateViewModel)
            // Ids 13 to 16 take savedStateViewModel before the view model, matching those screens'
            // parameter order; all others take the view model second.
            13 -> AboutScreen(rootController, savedStateViewModel, viewModel as AboutViewModel)
            14 -> BiometricScreen(rootController, savedStateViewModel, viewModel as BiometricViewModel)
            15 -> safetyScreen(rootController, savedStateViewModel, viewModel as SafetyViewModel)
            16 -> UpdateVersion(rootController, savedStateViewModel, viewModel as UpdateVersionViewModel)
            17 -> SpotGoodsScreen(rootController, viewModel as SpotGoodsViewModel, savedStateViewModel)
            else -> TradeRootScreen(rootController, viewModel as TradeRootViewModel, savedStateViewModel)
        }
    }
}
