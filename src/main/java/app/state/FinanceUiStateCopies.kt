package app.state

import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PendingSubOrderModel
import com.py.hquc.hiwallet.model.UserInfoModel
import com.py.hquc.hiwallet.model.request.FinanceFilterRequest
import com.py.hquc.hiwallet.model.request.OrderListRequest

// Kotlin-style copy(name = ...) for the Java FinanceUiState: every parameter defaults to the current value.
fun FinanceUiState.copy(
    error: ErrorModel = this.error,
    userInfo: UserInfoModel = this.userInfo,
    isBuyLoading: Boolean = this.isBuyLoading,
    isSellLoading: Boolean = this.isSellLoading,
    currencyList: List<CurrencyModel> = this.currencyList,
    currencyType: Int = this.currencyType,
    tabIndex: Int = this.tabIndex,
    buyList: List<PendingSubOrderModel> = this.buyList,
    sellList: List<PendingSubOrderModel> = this.sellList,
    buyPage: Int = this.buyPage,
    sellPage: Int = this.sellPage,
    isBuyLastPage: Boolean = this.isBuyLastPage,
    isSellLastPage: Boolean = this.isSellLastPage,
    pageSize: Int = this.pageSize,
    selectedFilters: List<String> = this.selectedFilters,
    buyRequest: OrderListRequest? = this.buyRequest,
    sellRequest: OrderListRequest? = this.sellRequest,
    pendingRefresh: Pair<Boolean, Int>? = this.pendingRefresh,
    model: FinanceFilterRequest = this.model
): FinanceUiState = FinanceUiState(
    error, userInfo, isBuyLoading, isSellLoading, currencyList, currencyType, tabIndex, buyList, sellList,
    buyPage, sellPage, isBuyLastPage, isSellLastPage, pageSize, selectedFilters, buyRequest, sellRequest,
    pendingRefresh, model
)
