/*
 * Loads one page of pending orders into either the buy side or the sell side, chosen by
 * request.tradeType: 1 means buy, and any other value means sell. It sets that side's loading flag
 * and runs myPendingFetchTask on the IO dispatcher. On success it appends the returned list to
 * that side's list and stores the next page and the last-page flag from the response. Every other
 * outcome clears only that side's flag through clearLoading, and code 10007 also emits
 * SessionExpiredEvent.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseListResponse
import com.py.hquc.hiwallet.model.PendingOrderModel
import app.state.copy
import com.py.hquc.hiwallet.model.request.MyOrderRequest
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import factory.SessionManager
import app.events.types.SessionExpiredEvent

class MyPendingLoadJob(
    private val request: MyOrderRequest,
    private val viewModel: MyPendingViewModel,
) {

    suspend fun run() {
        // 设置加载状态
        if(request.tradeType == 1){
            viewModel.state.update { it.copy(isBuyLoading = true) }
        }else{
            viewModel.state.update { it.copy(isSellLoading = true) }
        }

        val rsp = withContext(Dispatchers.IO) {
            myPendingFetchTask(request, viewModel)
        }

        when (rsp.code) {
            200 -> {
                // A null payload ends the run with only the loading flag cleared, leaving the list
                // and the paging values unchanged.
                val models = (rsp.data as BaseListResponse<PendingOrderModel>?) ?: return clearLoading()

                if (request.tradeType == 1) {
                    // 买单数据
                    val buys = models.list
                    // Rows are appended to what the state already holds, so 10 held plus 10
                    // fetched gives 20, and buyPage moves to models.nextPage.
                    val currentBuys = viewModel.state.value.buyList.toMutableList()
                    currentBuys.addAll(buys)
                    viewModel.state.update {
                        it.copy(
                            buyList = currentBuys,
                            isBuyLoading = false,
                            buyPage = models.nextPage,
                            isBuyLastPage = models.isLastPage,
                        )
                    }
                } else {
                    // 卖单数据
                    val sells = models.list
                    // The sell side mirrors the buy side and writes only sell fields, so a buy
                    // load running at the same time keeps its own state.
                    val currentSells = viewModel.state.value.sellList.toMutableList()
                    currentSells.addAll(sells)
                    viewModel.state.update {
                        it.copy(
                            sellList = currentSells,
                            isSellLoading = false,
                            sellPage = models.nextPage,
                            isSellLastPage = models.isLastPage,
                        )
                    }
                }
            }

            10007 -> {
                clearLoading()
                SessionManager.instance.emit(SessionExpiredEvent)
            }
            else -> clearLoading()
        }
    }

    /**
     * Clears only the flag for the side in request.tradeType, so a load on the other side keeps
     * its own flag.
     */
    private fun clearLoading() {
        if (request.tradeType == 1) {
            viewModel.state.update { it.copy(isBuyLoading = false) }
        } else {
            viewModel.state.update { it.copy(isSellLoading = false) }
        }
    }
}
