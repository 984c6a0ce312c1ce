/*
 * Renders the finance records screen from one FinanceViewModel state. FinanceScreen collects that
 * state, builds localized status and time filter labels, and launches loading effects keyed on the
 * state's model, currency and tab fields. It lays out the title bar, currency picker, buy/sell
 * switch, FinanceContent and an error popup. FinanceContent shows a row of selected-filter chips
 * and one of two lazy lists chosen by tabIndex, and starts more loading when the visible list
 * reaches its last item. Every change is written back through model.updateState with a copy of the
 * current state, so the UI recomposes from the collected flow.
 */
package app.finance.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.HintPopup
import app.search.CurrencyV2View
import app.search.baseV3TitleBar
import app.search.switchV1View
import app.support.ErrorMessages
import app.state.copy
import app.viewmodel.tasks.financeCurrencyLoadCoroutine
import app.viewmodel.tasks.financeUserLoader
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.AppTypography

/**
 * Reads the same viewModel state as FinanceScreen. The scope passed in comes from FinanceScreen
 * and is handed on to the record rows.
 */
@Composable
fun FinanceContent(
    rootController: NavHostController,
    scope: CoroutineScope,
    viewModel: FinanceViewModel,
    savedStateViewModel: SavedStateViewModel,
    sharedViewModel: MainViewModel
) {
    // The State object is read through .value inside derivedStateOf, so the end-of-list flags also
    // recompute when tabIndex changes, not only on scroll.
    val state = viewModel.state.collectAsState()
    // Both list states are remembered here whichever tab is shown, so each tab keeps its own
    // scroll position across tab switches.
    val buyListState = rememberLazyListState()
    val sellListState = rememberLazyListState()

    // True once the buy list has been scrolled to its last item
    val buyListAtEnd = remember {
        // derivedStateOf notifies readers only when the Boolean result changes, not on every
        // scroll frame. Example: with 20 items and item 19 visible, 19 >= 20 - 1 gives true.
        derivedStateOf {
            val layoutInfo = buyListState.layoutInfo
            // Falls back to 0 when nothing is laid out. With no items, 0 >= -1 would be true, so
            // the totalItemsCount > 0 check below stops an empty list from counting as scrolled to
            // the end.
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // The tab check ties the flag to the tab on screen, so layout info from a list that is
            // not shown cannot set it.
            state.value.tabIndex == 0 && layoutInfo.totalItemsCount > 0 &&
                lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
    }
    // True once the sell list has been scrolled to its last item
    val sellListAtEnd = remember {
        derivedStateOf {
            val layoutInfo = sellListState.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            state.value.tabIndex != 0 && layoutInfo.totalItemsCount > 0 &&
                lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
    }

    //加载更多
    LaunchedEffect(buyListAtEnd.value) {
        // The effect restarts each time the flag flips. This guard makes only the false-to-true
        // transition load. When new items are appended, the flag turns false again, and reaching
        // the new end sets it true once more.
        if (buyListAtEnd.value) {
            // Runs the effect body directly inside this LaunchedEffect's coroutine, so it is
            // cancelled if the flag changes mid-run.
            FinanceLoadEffect(state, buyListAtEnd, viewModel, null).invokeSuspend(Unit)
        }
    }

    // Same end-of-list pattern for the tab shown when tabIndex is not 0, using FinanceRetryEffect
    // instead.
    LaunchedEffect(sellListAtEnd.value) {
        if (sellListAtEnd.value) {
            FinanceRetryEffect(state, sellListAtEnd, viewModel, null).invokeSuspend(Unit)
        }
    }

    // The filter row sits on top. The list below takes all remaining height through weight(1f).
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The whole row is the tap target. A FilterSheetOpener is built from the
                    // current state, both view models and 0 on each click, then invoked at once.
                    FilterSheetOpener(state, savedStateViewModel, sharedViewModel, 0)()
                }
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One chip is drawn per selected filter, each at least 60dp wide. With no selected
                // filters, only the label box is drawn, at the row's end.
                for (filter in state.value.selectedFilters as List<String>) {
                    Box(
                        modifier = Modifier
                            .defaultMinSize(minWidth = 60.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color.White)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = filter, color = AppColors.labelText, style = AppTypography.h3)
                    }
                }
            }

            // SpaceBetween pushes this label to the far end of the row, away from the chips.
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.filter_label),
                    color = AppColors.labelText,
                    style = AppTypography.h3
                )
            }
        }

        // Only one LazyColumn is composed at a time. Switching tabs swaps which remembered list
        // state is attached.
        if (state.value.tabIndex == 0) {
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = buyListState,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // tabRecordItems adds the rows for tab 0 to this LazyColumn. It receives the whole
                // State, so rows read the current values.
                tabRecordItems(
                    tabIndex = 0,
                    rootController = rootController,
                    uiState = state,
                    savedStateViewModel = savedStateViewModel,
                    coroutineScope = scope
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = sellListState,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                tabRecordItems(
                    tabIndex = 1,
                    rootController = rootController,
                    uiState = state,
                    savedStateViewModel = savedStateViewModel,
                    coroutineScope = scope
                )
            }
        }
    }
}

/**
 * model defaults to the viewModel() of the nearest ViewModelStoreOwner. The shared and saved-state
 * view models must be supplied by the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FinanceScreen(
    rootController: NavHostController,
    model: FinanceViewModel = viewModel(),
    sharedViewModel: MainViewModel,
    savedStateViewModel: SavedStateViewModel
) {
    // This scope is tied to the composition, so coroutines the record rows launch in it are
    // cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val common = model.state.collectAsState()

    val filterBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    //状态filter
    val statusFilters = listOf(
        stringResource(R.string.status_all),
        stringResource(R.string.status_process),
        stringResource(R.string.status_pay),
        stringResource(R.string.status_completed),
        stringResource(R.string.status_cancel),
        stringResource(R.string.self_canceled),
        stringResource(R.string.other_canceled)
    )

    val timeFilters = listOf(
        stringResource(R.string.near_thirty_days),
        stringResource(R.string.near_sixty_days),
        stringResource(R.string.near_ninety_days),
        stringResource(R.string.custom_period)
    )

    // Keyed on Unit, so this runs once when the screen enters composition, not on recomposition.
    // FinanceLoadCoroutine(model) is invoked with the effect's own scope.
    LaunchedEffect(Unit) {
        FinanceLoadCoroutine(model)(this)
    }

    //交易类型
    LaunchedEffect(Unit) {
        // Each LaunchedEffect runs in its own coroutine, so this loader runs alongside the other
        // startup loads rather than after them.
        financeUserLoader(model)
    }

    // Keyed on common.value.model: each change to that field cancels the running
    // FilterSummaryEffect and starts a new one with the current label lists.
    LaunchedEffect(common.value.model, block = FilterSummaryEffect(statusFilters, common, timeFilters, model, null) as suspend CoroutineScope.() -> Unit)

    LaunchedEffect(Unit) {
        // Currency loading also starts once on entry, separately from the record load.
        financeCurrencyLoadCoroutine(model)
    }

    //切换币种，刷新列表，刷新Tab
    //Tab紧随币种刷新
    LaunchedEffect(common.value.currencyType, common.value.tabIndex, block = RecordPageAdvanceEffect(common, model, null) as suspend CoroutineScope.() -> Unit)

    // A Box lets the HintPopup below draw over the whole column.
    Box(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        )
        {
            baseV3TitleBar(
                modifier = Modifier.fillMaxWidth()
                    .height(48.dp).padding(horizontal = 16.dp),
                title = stringResource(R.string.main_route_finance),
                AppColors.titleText
            )


            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top)
            {
                // The currency list and the current selection both come from state. Clicks go to a
                // FinanceStateUpdater built with model, the State and 0.
                CurrencyV2View(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    currencyList = common.value.currencyList,
                    currencyType = common.value.currencyType,
                    onClick = FinanceStateUpdater(model, common, 0)

                )

                Divider(color = AppColors.divider, thickness = 1.dp)
            }

            //买入 卖出
            switchV1View(
                modifier = Modifier.fillMaxWidth(),
                leftTitle = stringResource(R.string.buy_in_label),
                rightTitle = stringResource(R.string.sell_out),
                tabIndex = common.value.tabIndex,
                listener = { index: Int ->
                    val tmp = common.value.copy(tabIndex = index)
                    model.updateState(tmp)
                }
            )

            // Passing the same model keeps FinanceContent and this screen reading one state.
            FinanceContent(
                rootController = rootController,
                scope = scope,
                viewModel = model,
                savedStateViewModel = savedStateViewModel,
                sharedViewModel = sharedViewModel
            )


        }

        // The popup text is resolved through ErrorMessages from the error's code and msg.
        // Confirming replaces the error with a fresh ErrorModel() via updateState.
        if (common.value.error.isShow) {
            HintPopup(
                title = ErrorMessages.Companion.instance.resolveMessage(
                    context,
                    common.value.error.code,
                    common.value.error.msg
                ),
                button = stringResource(R.string.confirm),
                listener = {
                    val tmp = common.value.copy(
                        error = ErrorModel()
                    )
                    model.updateState(tmp)
                }
            )
        }
    }
}
