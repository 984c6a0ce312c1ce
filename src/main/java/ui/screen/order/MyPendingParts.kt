package ui.screen.order

import androidx.compose.runtime.State
import app.events.types.SheetRoute
import app.state.MyPendingUiState
import com.google.gson.Gson
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import kotlinx.coroutines.CoroutineScope

/** The filter (status, period) of my pending orders; the tags are rebuilt when it changes. */
val MyPendingUiState.filter
    get() = model

/** Loads the next page of my buy orders once the list is scrolled near its end. */
class BuyPendingListAsync(
    private val state: State<MyPendingUiState>,
    private val nearEnd: State<Any>,
    private val viewModel: MyPendingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val value = state.value
        if (nearEnd.value == true && value.buyList.isNotEmpty() && !value.isBuyLoading && !value.isBuyLastPage) {
            viewModel.loadPendingOrders(1)
        }
    }
}

/** Loads the next page of my sell orders once the list is scrolled near its end. */
class SellPendingListAsync(
    private val state: State<MyPendingUiState>,
    private val nearEnd: State<Any>,
    private val viewModel: MyPendingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val value = state.value
        if (nearEnd.value == true && value.sellList.isNotEmpty() && !value.isSellLoading && !value.isSellLastPage) {
            viewModel.loadPendingOrders(2)
        }
    }
}

/** Opens the filter sheet of my pending orders with the current filter saved for it. */
class MyPendingFilterAction(
    private val state: State<MyPendingUiState>,
    private val savedStateViewModel: SavedStateViewModel,
    private val rootViewModel: TradeRootViewModel,
) : () -> Unit {
    override fun invoke() {
        savedStateViewModel.saveValue("my_pending_request", Gson().toJson(state.value.model))
        rootViewModel.sendAction(SheetRoute("my_pending_filter"))
    }
}
