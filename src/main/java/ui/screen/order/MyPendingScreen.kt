/*
 * Builds the "my pending" orders screen from one view model's state flow, which both composables
 * here collect separately. On entering composition it starts one-shot effects that load data,
 * collect app-wide events and refresh, plus effects that restart when the filter, the currency or
 * the buy/sell tab changes. The top part holds a currency selector and a buy/sell switch, both
 * writing back through listeners on the model. The pager part shows a clickable tag row and one
 * lazy list per tab, each of which requests more data when scrolled near its end.
 */
package ui.screen.order

import app.proto.AppContainer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.chat.ListContentBuilder
import app.chat.ScrollNearEndCheck
import app.state.copy
import app.rules.HintPopup
import app.search.CurrencyV2View
import app.search.SwitchView
import app.search.switchV1View
import app.viewmodel.tasks.myPendingLoadTask
import com.py.hquc.hiwallet.model.CurrencyModel
import kotlinx.coroutines.CoroutineScope
import app.support.ErrorMessages
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography
import modifiers.roundedClip

/**
 * Entry composable; each effect below is keyed so it runs once or restarts only when its keys
 * change, not on every recomposition.
 */
@Composable
fun MyPendingScreen(
    rootController: NavHostController,
    model: MyPendingViewModel = viewModel(),
    rootViewModel: TradeRootViewModel,
    savedStateViewModel: SavedStateViewModel
) {
    // Kept for resolving the error text shown in the popup further down.
    val context = LocalContext.current
    // Reading state.value in composition and in effect keys makes both follow every new emission
    // of the flow.
    val state = model.stateFlow.collectAsState()
    // Labels are resolved on every composition, so they follow the current locale, and are passed
    // in this fixed order.
    val statusItemList = listOf(
        stringResource(R.string.status_all),
        stringResource(R.string.status_pending),
        stringResource(R.string.status_process),
        stringResource(R.string.status_completed),
        stringResource(R.string.status_removed),
    )
    val statusMonthList = listOf(
        stringResource(R.string.near_thirty_days),
        stringResource(R.string.near_sixty_days),
        stringResource(R.string.near_ninety_days),
        stringResource(R.string.custom_period),
    )

    // A Unit key means this runs once when the screen enters composition and is cancelled when it
    // leaves.
    LaunchedEffect(Unit) { myPendingLoadTask(model) }

    // The block object is passed directly as the effect body instead of being wrapped in a lambda.
    LaunchedEffect(Unit, MyPendingCollector(model))

    // Collects the shared events flow for as long as the screen stays composed, building a new
    // handler for each event.
    LaunchedEffect(Unit) { AppContainer.instance().events.collect { MyPendingResponseHandler(model)(it) } }

    // When the filter changes, the running coroutine is cancelled and a new one starts with the
    // labels and state of that composition.
    LaunchedEffect(state.value.filter, UpdateDateRangeCoroutine(statusItemList, state, statusMonthList, model, null) as suspend CoroutineScope.() -> Unit)

    // invoke(this) hands the effect's own CoroutineScope to the lambda.
    LaunchedEffect(Unit) { PendingRefreshLambda(model).invoke(this) }

    // Restarts whenever the selected currency or the buy/sell tab changes
    LaunchedEffect(state.value.currencyType, state.value.tabIndex, LoadNextPageCoroutine(state, model, null) as suspend CoroutineScope.() -> Unit)

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Shows state.currencyList with state.currencyType selected, so a change appears
                // only after the model updates state.
                CurrencyV2View(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    currencyList = state.value.currencyList,
                    selectedCurrency = state.value.currencyType,
                    onValueChangeListener = SelectCurrencyAmountListener(model, state, 0)
                )

                Divider(color = AppColors.dividerColor, thickness = 1.dp)

                // Uses the same listener type as the currency selector and differs only in its
                // last argument, 1 instead of 0.
                switchV1View(
                    modifier = Modifier.fillMaxWidth(),
                    buyLabel = stringResource(R.string.buy_in_label),
                    sellLabel = stringResource(R.string.sell_out),
                    selectedTab = state.value.tabIndex,
                    onSelectedListener = SelectCurrencyAmountListener(model, state, 1)
                )

                MyPendingPagerContent(rootController, rootViewModel, model, savedStateViewModel)

                // The popup stays up while error.isShow is true; confirming replaces the error
                // with a new ErrorModel and recomposes.
                if (state.value.error.isShow) {
                    HintPopup.show(
                        ErrorMessages.resolveMessage(context, state.value.error.code, state.value.error.msg),
                        stringResource(R.string.confirm),
                        onConfirm = { model.updateState(state.value.copy(error = ErrorModel())) }
                    )
                }
            }
        }
    }
}

/**
 * Lays out the tag and filter header above the list for the selected tab, and triggers paging per
 * tab.
 */
@Composable
fun MyPendingPagerContent(
    rootController: NavHostController,
    rootViewModel: TradeRootViewModel,
    viewModel: MyPendingViewModel,
    savedStateViewModel: SavedStateViewModel
) {
    val state = viewModel.stateFlow.collectAsState()
    // Each tab keeps its own scroll position
    val buyListState = rememberLazyListState()
    // Both states are remembered at all times, so switching tabs keeps each list's scroll
    // position.
    val sellListState = rememberLazyListState()
    // remember keeps one derived state across recompositions, and derivedStateOf recomputes only
    // when the states it reads change.
    val isBuyScrollNearEnd = remember { derivedStateOf(ScrollNearEndCheck(buyListState, state, 5)) }
    val isSellScrollNearEnd = remember { derivedStateOf(ScrollNearEndCheck(sellListState, state, 6)) }

    // Keyed on the flag's value, so the effect restarts whenever it flips either way, including
    // from true back to false.
    LaunchedEffect(isBuyScrollNearEnd.value, BuyPendingListAsync(state, isBuyScrollNearEnd, viewModel))

    LaunchedEffect(isSellScrollNearEnd.value, SellPendingListAsync(state, isSellScrollNearEnd, viewModel))

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // clickable sits before padding, so the touch area includes the vertical padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = MyPendingFilterAction(state, savedStateViewModel, rootViewModel))
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One white rounded chip per tag, at least 60dp wide, spaced 8dp apart.
                state.value.tags.forEach { tag ->
                    Box(
                        modifier = Modifier
                            .defaultMinSize(minWidth = 60.dp)
                            .roundedClip(cornerRadius = 4.dp)
                            .background(Color.White)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = tag as String,
                            style = AppTypography.typography.h3,
                            color = AppColors.textColor,
                        )
                    }
                }
            }

            // SpaceBetween pushes this label to the far end of the row from the tags.
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.filter_label),
                    style = AppTypography.typography.h3,
                    color = AppColors.textColor,
                )
            }
        }

        // Tab 0 shows the buy list; weight(1f) lets the list take the column's remaining height.
        if (state.value.tabIndex == 0) {
            LazyColumn(
                modifier = Modifier
                    .weight(1f),
                state = buyListState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = ListContentBuilder(state, savedStateViewModel, rootController, 9)
            )
        } else {
            // Any tabIndex other than 0 shows the sell list with its own scroll state.
            LazyColumn(
                modifier = Modifier
                    .weight(1f),
                state = sellListState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = ListContentBuilder(state, savedStateViewModel, rootController, 10)
            )
        }
    }
}
