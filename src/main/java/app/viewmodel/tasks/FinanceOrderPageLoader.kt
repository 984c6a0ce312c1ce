/*
 * Loads one page of pending sub-orders for the buy or sell side and appends it to the finance view
 * model's state. A tradeType of 1 selects the buy fields, and any other value selects the sell
 * fields, for the loading flag, list, page and last-page flag. That side's loading flag is raised
 * before financeOrderTask runs on the IO dispatcher. It is lowered on every outcome, either by
 * clearOrderLoading or by the final state copy.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseListResponse
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.request.MyOrderRequest
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.events.types.SessionExpiredEvent
import app.state.copy
import com.py.hquc.hiwallet.model.PendingSubOrderModel
import app.proto.AppContainer.sessionManager

/**
 * Lowers only the loading flag of the side chosen by tradeType and leaves lists and paging
 * untouched.
 */
private fun clearOrderLoading(request: MyOrderRequest, financeViewModel: FinanceViewModel) {
    if (request.tradeType == 1) {
        financeViewModel.uiState.update { it.copy(isBuyLoading = false) }
    } else {
        financeViewModel.uiState.update { it.copy(isSellLoading = false) }
    }
}

internal suspend fun FinanceOrderPageLoader(request: MyOrderRequest, financeViewModel: FinanceViewModel) {
    if (request.tradeType == 1) {
        financeViewModel.uiState.update { it.copy(isBuyLoading = true) }
    } else {
        financeViewModel.uiState.update { it.copy(isSellLoading = true) }
    }
    val result = withContext(Dispatchers.IO) { financeOrderTask(request, financeViewModel) } as BaseResponse<*>
    val code = result.code
    if (code != 200) {
        clearOrderLoading(request, financeViewModel)
        // Code 10007 also passes SessionExpiredEvent to sessionManager, while other failures only
        // clear the loading flag.
        if (code == 10007) {
            sessionManager().handleEvent(SessionExpiredEvent)
        }
    } else {
        // Null data ends the call after clearing the loading flag, so nothing is appended.
        val model =
            result.data as BaseListResponse<PendingSubOrderModel>? ?: return clearOrderLoading(request, financeViewModel)
        val list = model.list
        if (request.tradeType == 1) {
            // The page is appended to a copy of the current list. With 20 buy orders loaded and a
            // page of 10, the state then holds 30, and buyPage moves to nextPage.
            val buyList = financeViewModel.state.value.buyList.toMutableList()
            buyList.addAll(list)
            financeViewModel.uiState.update {
                it.copy(
                    isBuyLoading = false,
                    buyList = buyList,
                    buyPage = model.nextPage,
                    isBuyLastPage = model.isLastPage,
                )
            }
        } else {
            val sellList = financeViewModel.state.value.sellList.toMutableList()
            sellList.addAll(list)
            financeViewModel.uiState.update {
                it.copy(
                    isSellLoading = false,
                    sellList = sellList,
                    sellPage = model.nextPage,
                    isSellLastPage = model.isLastPage,
                )
            }
        }
    }
}
