/*
 * Holds an immutable snapshot of a paged list screen. It has separate buy and sell lists, and each
 * list carries its own loading flag, current page and last-page flag. It also has a shared loading
 * flag, an error model, a currency list and type, a tab index, tags, a page size and a
 * MyPendingRequest model. The constructor rejects null for every reference field, and copy moves
 * from one snapshot to the next by keeping or replacing each of the sixteen fields by one mask
 * bit. equals compares all sixteen fields and hashCode mixes the same ones in the same order, so
 * snapshots that compare equal also hash equal.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.request.MyPendingRequest;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MyPendingUiState {

    public final boolean isLoading;

    public final ErrorModel error;

    public final List currencyList;

    public final int currencyType;

    public final int tabIndex;

    public final List tags;

    /**
     * buyList and sellList must be non-null at construction, though an empty list is accepted.
     */
    public final List buyList;

    public final List sellList;

    public final boolean isBuyLoading;

    public final boolean isSellLoading;

    /**
     * The page counters and pageSize are stored as given, with no range check, and nothing in this
     * class ties them to each other or to the last-page flags.
     */
    public final int buyPage;

    public final int sellPage;

    public final boolean isBuyLastPage;

    public final boolean isSellLastPage;

    public final int pageSize;

    public final MyPendingRequest model;

    /**
     * Six reference fields are null-checked, from error through model. The booleans and ints
     * accept any value.
     */
    public MyPendingUiState(boolean isLoading, ErrorModel error, List currencyList, int currencyType, int tabIndex, List tags, List buyList, List sellList, boolean isBuyLoading, boolean isSellLoading, int buyPage, int sellPage, boolean isBuyLastPage, boolean isSellLastPage, int pageSize, MyPendingRequest model) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(currencyList, "currencyList");
        Intrinsics.checkNotNullParameter(tags, "tags");
        Intrinsics.checkNotNullParameter(buyList, "buyList");
        Intrinsics.checkNotNullParameter(sellList, "sellList");
        Intrinsics.checkNotNullParameter(model, "model");
        this.isLoading = isLoading;
        this.error = error;
        this.currencyList = currencyList;
        this.currencyType = currencyType;
        this.tabIndex = tabIndex;
        this.tags = tags;
        this.buyList = buyList;
        this.sellList = sellList;
        this.isBuyLoading = isBuyLoading;
        this.isSellLoading = isSellLoading;
        this.buyPage = buyPage;
        this.sellPage = sellPage;
        this.isBuyLastPage = isBuyLastPage;
        this.isSellLastPage = isSellLastPage;
        this.pageSize = pageSize;
        this.model = model;
    }

    // Each bit of mask keeps the current value of the matching field; cleared bits for isLoading and pageSize reset them to false and 0.
    public static MyPendingUiState copy(MyPendingUiState state, ErrorModel newError, List newCurrencyList, int newCurrencyType, int newTabIndex, List newTags, List newBuyList, List newSellList, boolean newBuyLoading, boolean newSellLoading, int newBuyPage, int newSellPage, boolean newBuyLastPage, boolean newSellLastPage, MyPendingRequest newModel, int mask) {
        // The bits run from 1 for isLoading up to 32768 for model, one bit per field in
        // constructor order. Example: to replace only buyList, pass 65535 with bit 64 cleared,
        // that is 65471, and every other field is kept from state.
        boolean loading = (mask & 1) != 0 ? state.isLoading : false;
        ErrorModel error = (mask & 2) != 0 ? state.error : newError;
        List currencyList = (mask & 4) != 0 ? state.currencyList : newCurrencyList;
        int currencyType = (mask & 8) != 0 ? state.currencyType : newCurrencyType;
        int tabIndex = (mask & 16) != 0 ? state.tabIndex : newTabIndex;
        List tags = (mask & 32) != 0 ? state.tags : newTags;
        List buyList = (mask & 64) != 0 ? state.buyList : newBuyList;
        List sellList = (mask & 128) != 0 ? state.sellList : newSellList;
        boolean buyLoading = (mask & 256) != 0 ? state.isBuyLoading : newBuyLoading;
        boolean sellLoading = (mask & 512) != 0 ? state.isSellLoading : newSellLoading;
        int buyPage = (mask & 1024) != 0 ? state.buyPage : newBuyPage;
        int sellPage = (mask & 2048) != 0 ? state.sellPage : newSellPage;
        boolean buyLastPage = (mask & 4096) != 0 ? state.isBuyLastPage : newBuyLastPage;
        boolean sellLastPage = (mask & 8192) != 0 ? state.isSellLastPage : newSellLastPage;
        int pageSize = (mask & 16384) != 0 ? state.pageSize : 0;
        MyPendingRequest model = (mask & 32768) != 0 ? state.model : newModel;
        // getClass throws when state is null, even if every bit is clear and no field of state was
        // read above.
        state.getClass();
        // These throw if a reference taken from the arguments under a cleared bit is null, such as
        // a null newModel with bit 32768 clear.
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(currencyList, "currencyList");
        Intrinsics.checkNotNullParameter(tags, "tags");
        Intrinsics.checkNotNullParameter(buyList, "buyList");
        Intrinsics.checkNotNullParameter(sellList, "sellList");
        Intrinsics.checkNotNullParameter(model, "model");
        return new MyPendingUiState(loading, error, currencyList, currencyType, tabIndex, tags, buyList, sellList, buyLoading, sellLoading, buyPage, sellPage, buyLastPage, sellLastPage, pageSize, model);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyPendingUiState)) return false;
        MyPendingUiState that = (MyPendingUiState) other;
        // Stops at the first mismatch. Reference fields use Intrinsics.areEqual, so the lists
        // compare element by element and two nulls count as equal.
        return this.isLoading == that.isLoading
                && Intrinsics.areEqual(this.error, that.error)
                && Intrinsics.areEqual(this.currencyList, that.currencyList)
                && this.currencyType == that.currencyType
                && this.tabIndex == that.tabIndex
                && Intrinsics.areEqual(this.tags, that.tags)
                && Intrinsics.areEqual(this.buyList, that.buyList)
                && Intrinsics.areEqual(this.sellList, that.sellList)
                && this.isBuyLoading == that.isBuyLoading
                && this.isSellLoading == that.isSellLoading
                && this.buyPage == that.buyPage
                && this.sellPage == that.sellPage
                && this.isBuyLastPage == that.isBuyLastPage
                && this.isSellLastPage == that.isSellLastPage
                && this.pageSize == that.pageSize
                && Intrinsics.areEqual(this.model, that.model);
    }

    @Override
    public final int hashCode() {
        // Each boolean enters as 1 or 0. model is added last with no multiply, and the order of
        // fields matches equals.
        int hashCode = (this.isLoading ? 1 : 0) * 31;
        int withError = m6.a_2.f(this.error, hashCode, 31);
        int withCurrencyList = androidx.compose.material3.b_2.j(this.currencyList, withError, 31);
        int withCurrencyType = androidx.compose.foundation.b_2.a(this.currencyType, withCurrencyList, 31);
        int withTabIndex = androidx.compose.foundation.b_2.a(this.tabIndex, withCurrencyType, 31);
        int withTags = androidx.compose.material3.b_2.j(this.tags, withTabIndex, 31);
        int withBuyList = androidx.compose.material3.b_2.j(this.buyList, withTags, 31);
        int withSellList = androidx.compose.material3.b_2.j(this.sellList, withBuyList, 31);
        // The four loading and last-page flags are folded in inline, each adding 1 or 0 to the
        // running value before it is multiplied by 31.
        int withBuyLoading = (withSellList + (this.isBuyLoading ? 1 : 0)) * 31;
        int withSellLoading = (withBuyLoading + (this.isSellLoading ? 1 : 0)) * 31;
        int withBuyPage = androidx.compose.foundation.b_2.a(this.buyPage, withSellLoading, 31);
        int withSellPage = androidx.compose.foundation.b_2.a(this.sellPage, withBuyPage, 31);
        int withBuyLastPage = (withSellPage + (this.isBuyLastPage ? 1 : 0)) * 31;
        int withSellLastPage = (withBuyLastPage + (this.isSellLastPage ? 1 : 0)) * 31;
        int withPageSize = androidx.compose.foundation.b_2.a(this.pageSize, withSellLastPage, 31);
        return this.model.hashCode() + withPageSize;
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in constructor order, closed by a parenthesis.
        StringBuilder sb = new StringBuilder("MyPendingUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", currencyList=");
        sb.append(this.currencyList);
        sb.append(", currencyType=");
        sb.append(this.currencyType);
        sb.append(", tabIndex=");
        sb.append(this.tabIndex);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", buyList=");
        sb.append(this.buyList);
        sb.append(", sellList=");
        sb.append(this.sellList);
        sb.append(", isBuyLoading=");
        sb.append(this.isBuyLoading);
        sb.append(", isSellLoading=");
        sb.append(this.isSellLoading);
        sb.append(", buyPage=");
        sb.append(this.buyPage);
        sb.append(", sellPage=");
        sb.append(this.sellPage);
        sb.append(", isBuyLastPage=");
        sb.append(this.isBuyLastPage);
        sb.append(", isSellLastPage=");
        sb.append(this.isSellLastPage);
        sb.append(", pageSize=");
        sb.append(this.pageSize);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(')');
        return sb.toString();
    }
}
