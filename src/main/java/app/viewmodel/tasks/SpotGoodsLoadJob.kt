/*
 * Loads the next page of trade orders for either the buy side or the sell side of
 * SpotGoodsViewModel and appends it to that side's list. A tradeType of 1 selects the buy fields,
 * and any other value selects the sell fields. The loading flag is raised before the IO call.
 * Whatever the response code, the loading and refreshing flags are cleared at the end.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.OrderRequest
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import app.proto.AppContainer
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy
import com.py.hquc.hiwallet.model.BaseListResponse
import com.py.hquc.hiwallet.model.TradeOrderModel

class SpotGoodsLoadJob(
    private val request: OrderRequest,
    private val viewModel: SpotGoodsViewModel
) {
    suspend fun run() {
        if (request.tradeType == 1) {
            viewModel.mutableState.update { it.copy(isBuyLoading = true) }
        } else {
            viewModel.mutableState.update { it.copy(isSellLoading = true) }
        }
        val response = withContext(Dispatchers.IO) {
            viewModel.tradeEvents.getOrderList(request)
        }
        when (response.code) {
            200 -> {
                // A success with null data changes nothing here; the flags are still reset below.
                val data = response.data as BaseListResponse<TradeOrderModel>?
                if (data != null) {
                    if (request.tradeType == 1) {
                        val newList = data.list
                        val oldList = viewModel.state.value.buyList.toMutableList()
                        // Pages accumulate: 20 loaded orders plus a page of 10 give 30, and
                        // buyPage moves on to data.nextPage.
                        oldList.addAll(newList)
                        viewModel.mutableState.update {
                            it.copy(
                                buyList = oldList,
                                buyPage = data.nextPage,
                                buyRefreshing = false,
                                isBuyLoading = false,
                                isBuyLastPage = data.isLastPage
                            )
                        }
                    } else {
                        val newList = data.list
                        val oldList = viewModel.state.value.sellList.toMutableList()
                        oldList.addAll(newList)
                        viewModel.mutableState.update {
                            it.copy(
                                sellList = oldList,
                                sellPage = data.nextPage,
                                sellRefreshing = false,
                                isSellLoading = false,
                                isSellLastPage = data.isLastPage
                            )
                        }
                    }
                }
            }

            // Only session expiry is handled; other codes leave the lists unchanged and set no
            // error.
            10007 -> {
                AppContainer.sessionManager().emit(SessionExpiredEvent)
            }
        }
        // This repeats the reset done on success so that failure codes also end loading.
        if (request.tradeType == 1) {
            viewModel.mutableState.update { it.copy(isBuyLoading = false, buyRefreshing = false) }
        } else {
            viewModel.mutableState.update { it.copy(isSellLoading = false, sellRefreshing = false) }
        }
    }
}
