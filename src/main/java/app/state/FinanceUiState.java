package app.state;

import com.py.hquc.hiwallet.model.CurrencyModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.PendingSubOrderModel;
import com.py.hquc.hiwallet.model.UserInfoModel;
import com.py.hquc.hiwallet.model.request.FinanceFilterRequest;
import com.py.hquc.hiwallet.model.request.OrderListRequest;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/** State of the order tab (FinanceScreen): my buy and sell orders, page by page, with the chosen currency and filter. */
public final class FinanceUiState {
    public final ErrorModel error;
    public final UserInfoModel userInfo;
    public final boolean isBuyLoading;
    public final boolean isSellLoading;
    public final List<CurrencyModel> currencyList;
    public final int currencyType;
    public final int tabIndex;
    public final List<PendingSubOrderModel> buyList;
    public final List<PendingSubOrderModel> sellList;
    public final int buyPage;
    public final int sellPage;
    public final boolean isBuyLastPage;
    public final boolean isSellLastPage;
    public final int pageSize;
    public final List<String> selectedFilters;
    public final OrderListRequest buyRequest;
    public final OrderListRequest sellRequest;
    public final Pair<Boolean, Integer> pendingRefresh;
    public final FinanceFilterRequest model;

    public FinanceUiState(ErrorModel error, UserInfoModel userInfo, boolean isBuyLoading, boolean isSellLoading,
                          List<CurrencyModel> currencyList, int currencyType, int tabIndex,
                          List<PendingSubOrderModel> buyList, List<PendingSubOrderModel> sellList,
                          int buyPage, int sellPage, boolean isBuyLastPage, boolean isSellLastPage, int pageSize,
                          List<String> selectedFilters, OrderListRequest buyRequest, OrderListRequest sellRequest,
                          Pair<Boolean, Integer> pendingRefresh, FinanceFilterRequest model) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(currencyList, "currencyList");
        Intrinsics.checkNotNullParameter(buyList, "buyList");
        Intrinsics.checkNotNullParameter(sellList, "sellList");
        Intrinsics.checkNotNullParameter(selectedFilters, "selectedFilters");
        Intrinsics.checkNotNullParameter(model, "model");
        this.error = error;
        this.userInfo = userInfo;
        this.isBuyLoading = isBuyLoading;
        this.isSellLoading = isSellLoading;
        this.currencyList = currencyList;
        this.currencyType = currencyType;
        this.tabIndex = tabIndex;
        this.buyList = buyList;
        this.sellList = sellList;
        this.buyPage = buyPage;
        this.sellPage = sellPage;
        this.isBuyLastPage = isBuyLastPage;
        this.isSellLastPage = isSellLastPage;
        this.pageSize = pageSize;
        this.selectedFilters = selectedFilters;
        this.buyRequest = buyRequest;
        this.sellRequest = sellRequest;
        this.pendingRefresh = pendingRefresh;
        this.model = model;
    }

    // A set bit in mask keeps the matching field (bit i = field i, in constructor order) of the given state.
    // pageSize, buyRequest, sellRequest and pendingRefresh are always kept.
    public static FinanceUiState copy$default(FinanceUiState state, ErrorModel error, UserInfoModel userInfo,
                                              boolean isBuyLoading, boolean isSellLoading, List currencyList,
                                              int currencyType, int tabIndex, List buyList, List sellList,
                                              int buyPage, int sellPage, boolean isBuyLastPage, boolean isSellLastPage,
                                              List selectedFilters, FinanceFilterRequest model, int mask) {
        return new FinanceUiState(
                (mask & 1) != 0 ? state.error : error,
                (mask & 2) != 0 ? state.userInfo : userInfo,
                (mask & 4) != 0 ? state.isBuyLoading : isBuyLoading,
                (mask & 8) != 0 ? state.isSellLoading : isSellLoading,
                (mask & 16) != 0 ? state.currencyList : currencyList,
                (mask & 32) != 0 ? state.currencyType : currencyType,
                (mask & 64) != 0 ? state.tabIndex : tabIndex,
                (mask & 128) != 0 ? state.buyList : buyList,
                (mask & 256) != 0 ? state.sellList : sellList,
                (mask & 512) != 0 ? state.buyPage : buyPage,
                (mask & 1024) != 0 ? state.sellPage : sellPage,
                (mask & 2048) != 0 ? state.isBuyLastPage : isBuyLastPage,
                (mask & 4096) != 0 ? state.isSellLastPage : isSellLastPage,
                state.pageSize,
                (mask & 16384) != 0 ? state.selectedFilters : selectedFilters,
                state.buyRequest,
                state.sellRequest,
                state.pendingRefresh,
                (mask & 262144) != 0 ? state.model : model);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FinanceUiState)) {
            return false;
        }
        FinanceUiState o = (FinanceUiState) other;
        return Intrinsics.areEqual(error, o.error) && Intrinsics.areEqual(userInfo, o.userInfo)
                && isBuyLoading == o.isBuyLoading && isSellLoading == o.isSellLoading
                && Intrinsics.areEqual(currencyList, o.currencyList) && currencyType == o.currencyType
                && tabIndex == o.tabIndex && Intrinsics.areEqual(buyList, o.buyList)
                && Intrinsics.areEqual(sellList, o.sellList) && buyPage == o.buyPage && sellPage == o.sellPage
                && isBuyLastPage == o.isBuyLastPage && isSellLastPage == o.isSellLastPage && pageSize == o.pageSize
                && Intrinsics.areEqual(selectedFilters, o.selectedFilters)
                && Intrinsics.areEqual(buyRequest, o.buyRequest) && Intrinsics.areEqual(sellRequest, o.sellRequest)
                && Intrinsics.areEqual(pendingRefresh, o.pendingRefresh) && Intrinsics.areEqual(model, o.model);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(error, userInfo, isBuyLoading, isSellLoading, currencyList, currencyType, tabIndex,
                buyList, sellList, buyPage, sellPage, isBuyLastPage, isSellLastPage, pageSize, selectedFilters,
                buyRequest, sellRequest, pendingRefresh, model);
    }
}
