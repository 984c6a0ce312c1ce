/*
 * Builds the spot-goods trading screen in Compose: a currency filter, a buy/sell switch, an
 * optional payment-time bar, and a paged, pull-to-refresh list for the selected side, with a
 * verification dialog and an error popup layered on top. SpotGoodsScreen collects the view model's
 * state, sends Init once, and sends RenewBuyList or RenewSellList whenever the tab or currency
 * changes. User input goes back to the view model through dispatchAction. SpotGoodsPagerContent
 * keeps one list state per side and asks for more items when the last row becomes visible while
 * that side is not refreshing. The file-level opt-in is required because the Material pullRefresh
 * APIs used here are marked experimental.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package trade.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import com.qiyi.hiwallet.R
import app.ui.dialog.EmptyStateView
import app.rules.HintPopup
import app.support.ErrorMessages
import app.search.CurrencyV2View
import app.search.SwitchView

/**
 * 支付时效提示栏
 */
@androidx.compose.runtime.Composable
fun PaymentHourBar(paymentHour: Int) {
    // A 32dp row with a rounded divider-coloured background; the alarm icon and the text are
    // centred horizontally with a 4dp gap between them.
    androidx.compose.foundation.layout.Row(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(32.dp)
            .background(theme.AppColors.divider, RoundedCornerShape(9.dp)),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(
            4.dp,
            androidx.compose.ui.Alignment.CenterHorizontally
        ),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        androidx.compose.foundation.Image(
           imageVector = ImageVector.vectorResource(R.drawable.ic_alarm),
            contentDescription = "ic_alarm",
            modifier = androidx.compose.ui.Modifier.size(16.dp)
        )
        // paymentHour is passed as the format argument of payment_hour_content, so a value of 2 is
        // substituted into that string wherever its placeholder sits.
        androidx.compose.material.Text(
            text = androidx.compose.ui.res.stringResource(R.string.payment_hour_content, paymentHour),
            color = theme.AppColors.textSecondary,
            
            style = theme.AppTypography.typography.caption
        )
    }

}

@androidx.compose.runtime.Composable
fun SpotGoodsPagerContent(
    viewModel: SpotGoodsViewModel,
    savedStateViewModel: SavedStateViewModel
) {
    // The onRefresh callbacks run outside composition, so they use this scope, through the
    // launchZoneAction extension, to start their work.
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // This state is collected here on its own, separately from the parent screen, so this pager
    // recomposes directly on every state emission.
    val state by viewModel.stateReader.collectAsState()
    // The buy list's scroll position is remembered at this level, so it survives while the sell
    // tab is shown and the buy LazyColumn is out of composition.
    val buyListState = androidx.compose.foundation.lazy.rememberLazyListState()

    // The sell list keeps its own state for the same reason, so switching tabs never resets the
    // other side's position.
    val sellListState = androidx.compose.foundation.lazy.rememberLazyListState()

    // 监听滚动到底部
    val buyAdapterState = androidx.compose.runtime.remember {
        // True only when the last visible row is the last item and no buy refresh is running. For
        // example, with 20 items and row 19 visible, 19 >= 19 gives true. An empty list has no
        // visible rows, so the index is null and the result is false. derivedStateOf only notifies
        // readers when this boolean actually flips.
        androidx.compose.runtime.derivedStateOf {
            val lastVisibleIndex = buyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            lastVisibleIndex != null &&
                    lastVisibleIndex >= buyListState.layoutInfo.totalItemsCount - 1 &&
                    !state.buyRefreshing
        }
    }

    // 监听滚动到底部
    val sellAdapterState = androidx.compose.runtime.remember {
        // Same bottom-reached rule as the buy side, but it reads the sell list's layout and
        // sellRefreshing.
        androidx.compose.runtime.derivedStateOf {
            val lastVisibleIndex = sellListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            lastVisibleIndex != null &&
                    lastVisibleIndex >= sellListState.layoutInfo.totalItemsCount - 1 &&
                    !state.sellRefreshing
        }
    }

    // 下拉刷新状态
    val buyPullRefreshState =
        androidx.compose.material.pullrefresh.rememberPullRefreshState(
            refreshing = state.buyRefreshing,
            onRefresh = {
                scope.launchZoneAction(
                    viewModel, state, SpotGoodsAction.RenewBuyList
                )
            },
        )
    // 下拉刷新状态
    val sellPullRefreshState =
        androidx.compose.material.pullrefresh.rememberPullRefreshState(
            refreshing = state.sellRefreshing,
            onRefresh = {
                scope.launchZoneAction(
                    viewModel, state, SpotGoodsAction.RenewSellList
                )
            },
        )
    // 加载买入广告
    androidx.compose.runtime.LaunchedEffect(buyAdapterState.value) {
        // Keyed on the boolean, this effect restarts only when the bottom-reached flag changes, so
        // staying at the bottom does not trigger repeated loads. checkAndLaunch receives the
        // current state and the derived flag to decide whether to load more.
        checkAndLaunch(state, buyAdapterState, viewModel)
    }
// 加载卖出广告
    androidx.compose.runtime.LaunchedEffect(sellAdapterState.value) {
        // Sell-side counterpart, restarted only when sellAdapterState flips.
        checkAndLaunchSell(state, sellAdapterState, viewModel)
    }

    // 买入广告列表
    if (state.tabIndex == 0) {
        // 买入 Tab
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .pullRefresh(buyPullRefreshState)
        ) {
            // Items are produced by SpotGoodsPagerBuilder with side index 0 and spaced 8dp apart.
            // The list fills the Box that carries the pullRefresh modifier, so drags anywhere on
            // it reach buyPullRefreshState.
            androidx.compose.foundation.lazy.LazyColumn(
                modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                state = buyListState,
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                content = SpotGoodsPagerBuilder(
                    state,
                    savedStateViewModel,
                    viewModel,
                    0
                )
            )
            // Declared after the list inside the Box, so the indicator draws above the rows at the
            // top centre.
            androidx.compose.material.pullrefresh.PullRefreshIndicator(
                refreshing = state.buyRefreshing,
                state = buyPullRefreshState,
                modifier = androidx.compose.ui.Modifier.align(androidx.compose.ui.Alignment.TopCenter)
            )
        }
    } else {
        // 卖出 Tab
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .pullRefresh(sellPullRefreshState)
        ) {
            // Same layout as the buy tab, but it uses the sell list state and passes side index 1
            // to the builder.
            androidx.compose.foundation.lazy.LazyColumn(
                modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                state = sellListState,
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                content = SpotGoodsPagerBuilder(
                    state,
                    savedStateViewModel,
                    viewModel,
                    1
                )
            )
            // Bound to sellRefreshing, so the spinner follows the sell-side refresh only.
            androidx.compose.material.pullrefresh.PullRefreshIndicator(
                refreshing = state.sellRefreshing,
                state = sellPullRefreshState,
                modifier = androidx.compose.ui.Modifier.align(androidx.compose.ui.Alignment.TopCenter)
            )
        }
    }

}

/**
 * When no view model is passed, viewModel() supplies one scoped to the nearest
 * ViewModelStoreOwner.
 */
@androidx.compose.runtime.Composable
fun SpotGoodsScreen(
    rootController: androidx.navigation.NavHostController,
    viewModel: SpotGoodsViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    // Captured during composition so the error popup can resolve its message text.
    val context=LocalContext.current
    val state by viewModel.stateReader.collectAsState()

    // 收集UI事件
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // Runs once when the screen enters composition and uses the state value current at that
        // moment. It is kept separate from the Init effect below.
        handleUiEvents(viewModel, state, rootController)
    }

    // 初始化加载
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // Init is sent once per entry into composition, not on recomposition.
        viewModel.reduce(SpotGoodsAction.Init)
    }

    // 加载数据
    androidx.compose.runtime.LaunchedEffect(state.tabIndex, state.currencyType) {

        // 加载买入广告
        if (state.tabIndex == 0) {
            // The effect runs on first composition and again whenever tabIndex or currencyType
            // changes. For example, picking another currency while on the buy tab sends
            // RenewBuyList, and switching to the sell tab sends RenewSellList.
            viewModel.reduce(
                SpotGoodsAction.RenewBuyList
            )
        } else {
            // 加载卖出广告
            viewModel.reduce(
                SpotGoodsAction.RenewSellList
            )
        }
    }

    // The Box lets the verification dialog and the error popup draw over the main column.
    androidx.compose.foundation.layout.Box(
        modifier = androidx.compose.ui.Modifier.fillMaxSize()
    ) {
        // 页面主体
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)
        ) {

            // 交易区域
            androidx.compose.foundation.layout.Column(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
            ) {

                // 币种筛选
                CurrencyV2View(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    list = state.currencyList as List<com.py.hquc.hiwallet.model.CurrencyModel>,
                    selectedTag = state.currencyType,
                    onSelect = {
                        dispatchAction(viewModel, state, SpotGoodsAction.OnCurrencyChange(it))
                    },
                )

                // A 1dp line separates the currency filter from the buy/sell switch.
                androidx.compose.material.Divider(color = theme.AppColors.divider, thickness = 1.dp)
            }

            // 买入卖出切换
            SwitchView(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                leftText = androidx.compose.ui.res.stringResource(R.string.buy_in_label),
                rightText = androidx.compose.ui.res.stringResource(R.string.sell_out),
                selected = state.tabIndex,
                onSwitch = { selected ->
                    dispatchAction(viewModel, state, SpotGoodsAction.OnTradeTypeChange(selected))
                }
            )
            // The payment-time bar appears only on the buy tab and only after the currency list
            // has loaded.
            if (state.tabIndex == 0 && state.currencyList.isNotEmpty()) {
                // Looks for the currency whose code equals the selected currencyType; if none
                // matches, firstOrNull yields null and no bar is shown.
                val currentCurrency = (state.currencyList as List<com.py.hquc.hiwallet.model.CurrencyModel>).firstOrNull { it.code == state.currencyType }
                currentCurrency?.let {
                    PaymentHourBar(it.paymentHour)
                }
            }
            // 加载场外Pager
            SpotGoodsPagerContent(viewModel, savedStateViewModel)
        }

        // 认证提示弹窗
        if (state.showKyc) {
            // This string has to be read here in composition, because stringResource cannot be
            // called inside the callbacks.
            val noAdText = androidx.compose.ui.res.stringResource(R.string.authenticate_no_pass_content)
            // Closing the dialog and pressing "not yet" both send DismissState; only the confirm
            // button navigates to certification.
            EmptyStateView(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .height(250.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(Color.White, RoundedCornerShape(9.dp))
                    .padding(top = 40.dp, bottom = 16.dp),
                imageRes = R.drawable.ic_warn,
                text = noAdText,
                onDismissRequest = {
                    dispatchAction(viewModel, state, SpotGoodsAction.DismissState)
                },
                cancelText = androidx.compose.ui.res.stringResource(R.string.not_yet),
                onCancel = {
                    dispatchAction(viewModel, state, SpotGoodsAction.DismissState)
                },
                confirmText = androidx.compose.ui.res.stringResource(R.string.go_to_certification),
                onConfirm = {
                    navigateToCertification(viewModel, state, rootController, savedStateViewModel)
                },
            )
        }

        // 错误弹窗
        if (state.error.isShow) {
            // The shown text is resolved from both the error code and the raw message; confirming
            // sends DismissState, which is expected to clear the popup.
            HintPopup(
                content = ErrorMessages.resolveMessage(
                    context,
                    state.error.code,
                    state.error.msg
                ),
                confirmText = androidx.compose.ui.res.stringResource(R.string.confirm),
                onConfirm = {
                    dispatchAction(viewModel, state, SpotGoodsAction.DismissState)
                },
            )
        }
    }
}
