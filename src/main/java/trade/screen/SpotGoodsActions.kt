package trade.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.chat.ui.NavEventCollector
import app.state.SpotGoodsUiState
import app.state.copy
import app.ui.item.TradeItem
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What the spot goods screen asks of its view model. */
sealed class SpotGoodsAction {
    /** Loads the user (silently) and the currency list. */
    object Init : SpotGoodsAction()

    /** Reloads the buy list from its first page. */
    object RenewBuyList : SpotGoodsAction()

    /** Reloads the sell list from its first page. */
    object RenewSellList : SpotGoodsAction()

    /** Closes the error and the verification dialogs. */
    object DismissState : SpotGoodsAction()

    data class OnCurrencyChange(val currency: CurrencyModel) : SpotGoodsAction()

    /** 0 the buy tab, 1 the sell tab. */
    data class OnTradeTypeChange(val index: Int) : SpotGoodsAction()
}

fun SpotGoodsViewModel.reduce(action: SpotGoodsAction) {
    when (action) {
        SpotGoodsAction.Init -> SpotGoodsInitCoroutine(this)
        SpotGoodsAction.RenewBuyList -> pageClick(1)
        SpotGoodsAction.RenewSellList -> pageClick(2)
        SpotGoodsAction.DismissState -> updateState(state.value.copy(error = ErrorModel(), showKyc = false))
        is SpotGoodsAction.OnCurrencyChange -> updateState(state.value.copy(currencyType = action.currency.code))
        is SpotGoodsAction.OnTradeTypeChange -> updateState(state.value.copy(tabIndex = action.index))
    }
}

fun dispatchAction(viewModel: SpotGoodsViewModel, state: SpotGoodsUiState, action: SpotGoodsAction) =
    viewModel.reduce(action)

fun CoroutineScope.launchZoneAction(viewModel: SpotGoodsViewModel, state: SpotGoodsUiState, action: SpotGoodsAction) =
    launch { viewModel.reduce(action) }

/** At the end of the buy list, loads its next page unless it is the last or already loading. */
fun checkAndLaunch(state: SpotGoodsUiState, atEnd: State<Boolean>, viewModel: SpotGoodsViewModel) {
    if (atEnd.value && state.buyList.isNotEmpty() && !state.isBuyLastPage && !state.isBuyLoading) {
        viewModel.orderList(1)
    }
}

/** At the end of the sell list, loads its next page unless it is the last or already loading. */
fun checkAndLaunchSell(state: SpotGoodsUiState, atEnd: State<Boolean>, viewModel: SpotGoodsViewModel) {
    if (atEnd.value && state.sellList.isNotEmpty() && !state.isSellLastPage && !state.isSellLoading) {
        viewModel.orderList(2)
    }
}

/** Opens the buy or sell page of a chosen order once the user is verified, else shows the verification dialog. */
suspend fun handleUiEvents(viewModel: SpotGoodsViewModel, state: SpotGoodsUiState, navController: NavHostController) {
    viewModel.effects.collect(NavEventCollector(viewModel.state.asComposeState(), navController, viewModel, 1))
}

/** The flow as a [State] that reads its current value when asked (no composition's copy, which may lag behind). */
fun <T> kotlinx.coroutines.flow.StateFlow<T>.asComposeState(): State<T> {
    val flow = this
    return object : State<T> {
        override val value: T get() = flow.value
    }
}

fun navigateToCertification(
    viewModel: SpotGoodsViewModel,
    state: SpotGoodsUiState,
    navController: NavHostController,
    savedStateViewModel: SavedStateViewModel,
) {
    viewModel.reduce(SpotGoodsAction.DismissState)
    navController.navigate("real_verified") { launchSingleTop = true }
}

/** The buy (index 0) or sell (index 1) orders; choosing one stores it and asks to open its page. */
fun SpotGoodsPagerBuilder(
    state: SpotGoodsUiState,
    savedStateViewModel: SavedStateViewModel,
    viewModel: SpotGoodsViewModel,
    index: Int,
): LazyListScope.() -> Unit = {
    val list = if (index == 0) state.buyList else state.sellList
    items(list.size) {
        TradeItem(list[it] as TradeOrderModel, TradeOrderSaver(savedStateViewModel, viewModel, index))
    }
}

/** The spot goods route: its own view model, the shared saved state. */
@Composable
fun SpotGoodsScreen(rootController: NavHostController, viewModel: SavedStateViewModel) {
    SpotGoodsScreen(rootController, androidx.lifecycle.viewmodel.compose.viewModel<SpotGoodsViewModel>(), viewModel)
}
