/*
 * Shows a two-option toggle above either the buy or the sell pending-order form, and both forms
 * receive the same controller and view models. A remembered int holds the selected side. It starts
 * at 0, is overwritten with i whenever i changes, and is also handed to NavCallback as the
 * toggle's onSelect.
 */
package trade.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.search.SwitchView
import app.search.switchV1View
import app.tasks.NavCallback
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import com.qiyi.hiwallet.R
import ui.screen.order.SellPendingQuickScreen
import ui.screen.order.BuyPendingQuickScreen

// Switches between the buy and sell pending-order screens.
@Composable
fun PendingQuickScreen(rootController: NavHostController, rootViewModel: TradeRootViewModel, savedStateViewModel: SavedStateViewModel, i: Int = 0) {
    // Because the effect runs after the first composition, the first frame shows the buy side even
    // when i is 1.
    val state = remember { mutableIntStateOf(0) }
    // Keyed on i, so a selection made on the toggle lasts until the caller passes a different i.
    LaunchedEffect(i) { state.intValue = i }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Resolved during composition, so both labels come from the current resources.
        val buyInLabel = stringResource(R.string.buy_in_label)
        val sellOutLabel = stringResource(R.string.sell_out)
        switchV1View(
            modifier = Modifier.fillMaxWidth(),
            leftLabel = buyInLabel,
            rightLabel = sellOutLabel,
            selectedIndex = state.intValue,
            onSelect = NavCallback(state, 15)
        )
        // Only 0 selects buy; any other value, such as 1 or an unexpected 2 passed as i, shows the
        // sell form.
        if (state.intValue == 0) {
            BuyPendingQuickScreen(rootController, rootViewModel, savedStateViewModel = savedStateViewModel)
        } else {
            SellPendingQuickScreen(rootController, rootViewModel, savedStateViewModel = savedStateViewModel)
        }
    }
}
