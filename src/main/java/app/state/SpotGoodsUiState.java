/*
 * Holds an immutable snapshot of a screen with buy and sell lists. It carries an error model, the
 * currency list and selected currency type, the tab index and user info. Each side has its own
 * list, page number, refreshing, loading and last-page flags, plus shared page size, a showKyc
 * flag and paymentHour. copy$default produces the next snapshot from the current one by a bit
 * mask, so a caller can change one side's list and paging fields while carrying the other side's
 * over. equals, hashCode and toString cover all eighteen fields in constructor order.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.UserInfoModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SpotGoodsUiState {
    public final List buyList;
    /**
     * The buy and sell fields form two parallel sets, one per list: buyPage/sellPage,
     * buyRefreshing/sellRefreshing, isBuyLoading/isSellLoading and isBuyLastPage/isSellLastPage.
     * Nothing in this class ties them to each other or to the list contents.
     */
    public final int buyPage;
    public final boolean buyRefreshing;
    public final List currencyList;
    public final int currencyType;
    public final ErrorModel error;
    public final boolean isBuyLastPage;
    public final boolean isBuyLoading;
    public final boolean isSellLastPage;
    public final boolean isSellLoading;
    public final int pageSize;
    public final boolean sellRefreshing;
    public final List sellList;
    public final int sellPage;
    public final boolean showKyc;
    public final int tabIndex;
    public final int paymentHour;
    /**
     * The constructor and copy$default both require userInfo to be non-null, so an instance always
     * carries a user info object.
     */
    public final UserInfoModel userInfo;

    /**
     * Null checks cover only the five reference parameters. The ints are stored as given with no
     * range check, so negative pages or page sizes pass through.
     */
    public SpotGoodsUiState(ErrorModel error, List currencyList, int currencyType, int tabIndex, UserInfoModel userInfo, List buyList, List sellList, int buyPage, int sellPage, boolean buyRefreshing, boolean sellRefreshing, boolean isBuyLoading, boolean isBuyLastPage, boolean isSellLoading, boolean isSellLastPage, int pageSize, boolean showKyc, int paymentHour) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(currencyList, "currencyList");
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(buyList, "buyList");
        Intrinsics.checkNotNullParameter(sellList, "sellList");
        this.error = error;
        this.currencyList = currencyList;
        this.currencyType = currencyType;
        this.tabIndex = tabIndex;
        this.userInfo = userInfo;
        this.buyList = buyList;
        this.sellList = sellList;
        this.buyPage = buyPage;
        this.sellPage = sellPage;
        this.buyRefreshing = buyRefreshing;
        this.sellRefreshing = sellRefreshing;
        this.isBuyLoading = isBuyLoading;
        this.isBuyLastPage = isBuyLastPage;
        this.isSellLoading = isSellLoading;
        this.isSellLastPage = isSellLastPage;
        this.pageSize = pageSize;
        this.showKyc = showKyc;
        this.paymentHour = paymentHour;
    }

    // Each bit of the mask keeps the current value of the matching field; pageSize and paymentHour otherwise reset to 0.
    public static SpotGoodsUiState copy$default(SpotGoodsUiState spotGoodsUiState, ErrorModel error, List currencyList, int currencyType, int tabIndex, UserInfoModel userInfo, List buyList, List sellList, int buyPage, int sellPage, boolean buyRefreshing, boolean sellRefreshing, boolean isBuyLoading, boolean isBuyLastPage, boolean isSellLoading, boolean isSellLastPage, boolean showKyc, int i) {
        // Mask bits run in constructor order from 1 (error) to 16384 (isSellLastPage), then 32768
        // pageSize, 65536 showKyc and 131072 paymentHour. A set bit replaces the argument with the
        // source's value.
        if ((i & 1) != 0) {
            error = spotGoodsUiState.error;
        }
        if ((i & 2) != 0) {
            currencyList = spotGoodsUiState.currencyList;
        }
        if ((i & 4) != 0) {
            currencyType = spotGoodsUiState.currencyType;
        }
        if ((i & 8) != 0) {
            tabIndex = spotGoodsUiState.tabIndex;
        }
        if ((i & 16) != 0) {
            userInfo = spotGoodsUiState.userInfo;
        }
        if ((i & 32) != 0) {
            buyList = spotGoodsUiState.buyList;
        }
        if ((i & 64) != 0) {
            sellList = spotGoodsUiState.sellList;
        }
        if ((i & 128) != 0) {
            buyPage = spotGoodsUiState.buyPage;
        }
        if ((i & 256) != 0) {
            sellPage = spotGoodsUiState.sellPage;
        }
        if ((i & 512) != 0) {
            buyRefreshing = spotGoodsUiState.buyRefreshing;
        }
        if ((i & 1024) != 0) {
            sellRefreshing = spotGoodsUiState.sellRefreshing;
        }
        if ((i & 2048) != 0) {
            isBuyLoading = spotGoodsUiState.isBuyLoading;
        }
        if ((i & 4096) != 0) {
            isBuyLastPage = spotGoodsUiState.isBuyLastPage;
        }
        if ((i & 8192) != 0) {
            isSellLoading = spotGoodsUiState.isSellLoading;
        }
        if ((i & 16384) != 0) {
            isSellLastPage = spotGoodsUiState.isSellLastPage;
        }
        // Example: mask 229375 (all eighteen bits except 32768) copies every field unchanged
        // except pageSize, which comes out 0.
        int pageSize = 0;
        if ((32768 & i) != 0) {
            pageSize = spotGoodsUiState.pageSize;
        }
        if ((65536 & i) != 0) {
            showKyc = spotGoodsUiState.showKyc;
        }
        // Example: mask 131071 sets every bit up to 65536 but not 131072. All fields carry over
        // except paymentHour, which becomes 0.
        int paymentHour = 0;
        if ((i & 131072) != 0) {
            paymentHour = spotGoodsUiState.paymentHour;
        }
        // Dereferences the source, so a null source fails even when the mask reads nothing from
        // it. The null checks then match the constructor's.
        spotGoodsUiState.getClass();
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(currencyList, "currencyList");
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(buyList, "buyList");
        Intrinsics.checkNotNullParameter(sellList, "sellList");
        return new SpotGoodsUiState(error, currencyList, currencyType, tabIndex, userInfo, buyList, sellList, buyPage, sellPage, buyRefreshing, sellRefreshing, isBuyLoading, isBuyLastPage, isSellLoading, isSellLastPage, pageSize, showKyc, paymentHour);
    }

    /**
     * Checks error first, then currencyList, currencyType and tabIndex together, then userInfo and
     * the buy list. Finally it checks the sell list and all ints and flags in one && chain.
     * References use Intrinsics.areEqual and primitives use ==, so the first mismatch returns
     * false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpotGoodsUiState)) {
            return false;
        }
        SpotGoodsUiState spotGoodsUiState = (SpotGoodsUiState) other;
        ErrorModel errorModel = spotGoodsUiState.error;
        if (!Intrinsics.areEqual(this.error, errorModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyList, spotGoodsUiState.currencyList) || this.currencyType != spotGoodsUiState.currencyType || this.tabIndex != spotGoodsUiState.tabIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userInfo, spotGoodsUiState.userInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buyList, spotGoodsUiState.buyList)) {
            return false;
        }
        return Intrinsics.areEqual(this.sellList, spotGoodsUiState.sellList) && this.buyPage == spotGoodsUiState.buyPage && this.sellPage == spotGoodsUiState.sellPage && this.buyRefreshing == spotGoodsUiState.buyRefreshing && this.sellRefreshing == spotGoodsUiState.sellRefreshing && this.isBuyLoading == spotGoodsUiState.isBuyLoading && this.isBuyLastPage == spotGoodsUiState.isBuyLastPage && this.isSellLoading == spotGoodsUiState.isSellLoading && this.isSellLastPage == spotGoodsUiState.isSellLastPage && this.pageSize == spotGoodsUiState.pageSize && this.showKyc == spotGoodsUiState.showKyc && this.paymentHour == spotGoodsUiState.paymentHour;
    }

    /**
     * Folds the fields in constructor order, multiplying the running value by 31 after each, and
     * each boolean adds 1 or 0. Example for the flag run: a running value of 10 with buyRefreshing
     * true becomes (10 + 1) * 31 = 341, then sellRefreshing false gives 341 * 31 = 10571.
     */
    @Override
    public final int hashCode() {
        int result = this.error.hashCode() * 31;
        result = androidx.compose.material3.b_2.j(this.currencyList, result, 31);
        result = androidx.compose.foundation.b_2.a(this.currencyType, result, 31);
        result = androidx.compose.foundation.b_2.a(this.tabIndex, result, 31);
        result = (this.userInfo.hashCode() + result) * 31;
        result = androidx.compose.material3.b_2.j(this.buyList, result, 31);
        result = androidx.compose.material3.b_2.j(this.sellList, result, 31);
        result = androidx.compose.foundation.b_2.a(this.buyPage, result, 31);
        result = androidx.compose.foundation.b_2.a(this.sellPage, result, 31);
        result = (result + (this.buyRefreshing ? 1 : 0)) * 31;
        result = (result + (this.sellRefreshing ? 1 : 0)) * 31;
        result = (result + (this.isBuyLoading ? 1 : 0)) * 31;
        result = (result + (this.isBuyLastPage ? 1 : 0)) * 31;
        result = (result + (this.isSellLoading ? 1 : 0)) * 31;
        result = (result + (this.isSellLastPage ? 1 : 0)) * 31;
        result = androidx.compose.foundation.b_2.a(this.pageSize, result, 31);
        result = (result + (this.showKyc ? 1 : 0)) * 31;
        // Integer.hashCode returns the int itself, so paymentHour 24 adds exactly 24 to the final
        // value, with no further multiply.
        return Integer.hashCode(this.paymentHour) + result;
    }

    /**
     * Writes all eighteen fields as name=value pairs in constructor order, appending each to one
     * StringBuilder.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SpotGoodsUiState(error=");
        sb.append(this.error);
        sb.append(", currencyList=");
        sb.append(this.currencyList);
        sb.append(", currencyType=");
        sb.append(this.currencyType);
        sb.append(", tabIndex=");
        sb.append(this.tabIndex);
        sb.append(", userInfo=");
        sb.append(this.userInfo);
        sb.append(", buyList=");
        sb.append(this.buyList);
        sb.append(", sellList=");
        sb.append(this.sellList);
        sb.append(", buyPage=");
        sb.append(this.buyPage);
        sb.append(", sellPage=");
        sb.append(this.sellPage);
        sb.append(", buyRefreshing=");
        sb.append(this.buyRefreshing);
        sb.append(", sellRefreshing=");
        sb.append(this.sellRefreshing);
        sb.append(", isBuyLoading=");
        sb.append(this.isBuyLoading);
        sb.append(", isBuyLastPage=");
        sb.append(this.isBuyLastPage);
        sb.append(", isSellLoading=");
        sb.append(this.isSellLoading);
        sb.append(", isSellLastPage=");
        sb.append(this.isSellLastPage);
        sb.append(", pageSize=");
        sb.append(this.pageSize);
        sb.append(", showKyc=");
        sb.append(this.showKyc);
        sb.append(", paymentHour=");
        return androidx.compose.foundation.b_2.r(sb, this.paymentHour, ')');
    }
}
