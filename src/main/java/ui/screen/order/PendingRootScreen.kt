/*
 * Composes the pending-orders root screen from top to bottom: a currency selector, a divider, a
 * buy/sell switch, and then the buy or sell pending screen picked by the current trade type.
 * Everything it draws comes from the PendingRootViewModel state flow, collected as Compose state.
 * User choices are not applied here but sent back as PendingRootAction values. On first
 * composition it runs PendingRootRestore once with the saved-state view model, the view model and
 * that state. The navigation controller, trade root view model and saved-state view model are
 * passed unchanged to whichever child screen is shown.
 */
package ui.screen.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.search.CurrencyV2View
import app.search.SwitchView
import com.py.hquc.hiwallet.model.CurrencyModel
import theme.AppColors
import com.py.hquc.hiwallet.viewmodel.PendingRootViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import com.qiyi.hiwallet.R

@Composable
fun PendingRootScreen(
    rootController: NavHostController,
    viewModel: PendingRootViewModel = viewModel(),
    rootViewModel: TradeRootViewModel,
    savedStateViewModel: SavedStateViewModel,
) {
    val state = viewModel.stateFlow.collectAsState()
    // Keyed on Unit, so the restore runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        PendingRootRestore(savedStateViewModel, viewModel, state).execute()
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // The unchecked cast of currencyList assumes it holds only CurrencyModel items.
                CurrencyV2View(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    list = state.value.currencyList as List<CurrencyModel>,
                    currencyType = state.value.currencyType,
                ) {
                    viewModel.sendAction(PendingRootAction.SwitchCurrency(it))
                }
                Divider(color = AppColors.dividerColor, thickness = 1.dp)
                SwitchView(
                    modifier = Modifier.fillMaxWidth(),
                    leftTxt = stringResource(id = R.string.buy_in_label),
                    rightTxt = stringResource(id = R.string.sell_out),
                    checkedIndex = state.value.tradeType,
                ) {
                    viewModel.sendAction(PendingRootAction.SwitchTradeType(it))
                }
                // 0x00 matches the switch's left (buy) side and 0x01 its right (sell) side; any
                // other value shows neither child screen.
                when (state.value.tradeType) {
                    0x00 -> {
                        BuyPendingScreen(
                            rootController,
                            rootViewModel,
                            savedStateViewModel = savedStateViewModel,
                            currencyModel = state.value.currencyModel
                        )
                    }

                    0x01 -> {
                        SellPendingScreen(
                            rootController = rootController,
                            rootViewModel = rootViewModel,
                            savedStateViewModel = savedStateViewModel,
                            currencyModel = state.value.currencyModel
                        )
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
