/*
 * Renders the trade-account management screen. It collects the view model's state, calls loadData
 * once on entry, and lays out a title bar, a currency tab row and a list chosen by the selected
 * currency type. Tapping a tab writes that currency's code back into the view model's mutable
 * state. The flow then emits and the screen recomposes, switching the list. The title bar handler
 * and both list builders receive the same State object, so they all read the latest snapshot.
 */
package app.ui.member

import app.viewmodel.tasks.loadData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.viewmodel.CUsedAccountManagerViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import app.chat.ContactActionHandler
import kotlinx.coroutines.flow.update
import app.state.copy
import app.chat.ListContentBuilder
import theme.AppColors
import app.search.CurrencyV2View
import app.search.baseV3TitleBar

@Composable
fun CUsedAccountManagerScreen(
    rootController: NavHostController,
    model: CUsedAccountManagerViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    // Reading state.value anywhere below subscribes this composable, so every emission recomposes
    // it.
    val state = model.state.collectAsState()
    // Keyed on Unit, so loadData runs once each time the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        model.loadData()
    }
    Box(
        Modifier
            .fillMaxSize()
            .background(AppColors.PageBackground)
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(16.dp, 8.dp, 16.dp, 24.dp)
        ) {
            // The back icon pops the navigation stack, and the add icon's click goes to
            // ContactActionHandler with the shared state.
            baseV3TitleBar(
                Modifier.fillMaxWidth().height(48.dp),
                stringResource(R.string.common_trade_account),
                AppColors.TitleBarBackground,
                Color.White,
                R.drawable.ic_arrow_back2,
                { rootController.popBackStack() },
                R.drawable.ic_add,
                ContactActionHandler(state, savedStateViewModel, rootController, 2)
            )
            Spacer(Modifier.height(8.dp))
            CUsedManagerTabRow(model)
            val type = state.value.currencyType
            // Padding of 8dp on all sides gives the zero-size Spacer a 16dp height, twice the gap
            // above the tabs.
            Spacer(Modifier.padding(8.dp))
            // The selected tab decides which list is shown.
            when (type) {
                // Types 1 and 2 differ only in the variant passed to ListContentBuilder (3 or 4).
                // Any other currencyType leaves the area below the tabs empty.
                1 -> LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = ListContentBuilder(state, savedStateViewModel, rootController, 3)
                )
                2 -> LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = ListContentBuilder(state, savedStateViewModel, rootController, 4)
                )
                else -> {
                }
            }
        }
    }
}

/**
 * The selection callback copies the current state with currencyType set to the tapped item's code.
 * MutableStateFlow.update retries its compare-and-set, so a concurrent change to other fields is
 * not overwritten.
 */
@Composable
fun CUsedManagerTabRow(viewModel: CUsedAccountManagerViewModel) {
    val state = viewModel.state.collectAsState()
    CurrencyV2View(
        Modifier.fillMaxWidth().height(48.dp),
        state.value.currencyList as List<com.py.hquc.hiwallet.model.CurrencyModel>,
        state.value.currencyType,
        { viewModel.mutableState.update { s -> s.copy(currencyType = it.code) } }
    )
}
