/*
 * Holds an immutable snapshot of trade and currency selections, a currency list, a loading flag,
 * an error, an order model and a sheetKind string, with value-based equals, hashCode and toString.
 * The constructor rejects null for every reference field. The static copy only ever changes the
 * first five fields and always carries the error, order model and sheetKind over from the previous
 * snapshot.
 */
package app.state;

import com.py.hquc.hiwallet.model.CurrencyModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.OrderModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PendingRootUiState {

    public final int tradeType;

    public final int currencyType;

    public final CurrencyModel currencyModel;

    public final List currencyList;

    public final boolean isLoading;

    public final ErrorModel error;

    public final OrderModel pendingOrderModel;

    public final String sheetKind;

    /**
     * currencyList is stored by reference, so later changes to that list alter this state's
     * equality and hash.
     */
    public PendingRootUiState(int tradeType, int currencyType, CurrencyModel currencyModel, List currencyList, boolean isLoading, ErrorModel error, OrderModel pendingOrderModel, String sheetKind) {
        Intrinsics.checkNotNullParameter(currencyModel, "currencyModel");
        Intrinsics.checkNotNullParameter(currencyList, "currencyList");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(pendingOrderModel, "pendingOrderModel");
        Intrinsics.checkNotNullParameter(sheetKind, "sheetKind");
        this.tradeType = tradeType;
        this.currencyType = currencyType;
        this.currencyModel = currencyModel;
        this.currencyList = currencyList;
        this.isLoading = isLoading;
        this.error = error;
        this.pendingOrderModel = pendingOrderModel;
        this.sheetKind = sheetKind;
    }

    public static PendingRootUiState copy(PendingRootUiState previousValue, int tradeType, int currencyType, CurrencyModel currencyModel, List currencyList, int mask) {
        // Bits 1, 2, 4 and 8 keep tradeType, currencyType, currencyModel and currencyList from
        // previousValue. Bit 16 keeps isLoading, and with it clear isLoading becomes false,
        // because there is no loading argument. For example, mask 12 (4 + 8) keeps the currency
        // model and list, takes both type ints from the arguments and clears isLoading. No other
        // bits are read.
        int newTradeType = (mask & 1) != 0 ? previousValue.tradeType : tradeType;
        int newCurrencyType = (mask & 2) != 0 ? previousValue.currencyType : currencyType;
        CurrencyModel newCurrencyModel = (mask & 4) != 0 ? previousValue.currencyModel : currencyModel;
        List newCurrencyList = (mask & 8) != 0 ? previousValue.currencyList : currencyList;
        boolean newIsLoading = (mask & 16) != 0 ? previousValue.isLoading : false;
        // The error, order model and sheetKind have neither an argument nor a mask bit, so copy
        // can never change them, and a new value for any of them needs the constructor.
        ErrorModel newError = previousValue.error;
        OrderModel newPendingOrderModel = previousValue.pendingOrderModel;
        // A null currencyModel or currencyList argument whose bit is clear throws in the
        // constructor's checks.
        return new PendingRootUiState(newTradeType, newCurrencyType, newCurrencyModel, newCurrencyList, newIsLoading, newError, newPendingOrderModel, previousValue.sheetKind);
    }

    /**
     * Compares fields in declaration order and returns at the first difference. References go
     * through Intrinsics.areEqual, so the currency list compares by contents.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingRootUiState)) {
            return false;
        }
        PendingRootUiState o = (PendingRootUiState)other;
        if (this.tradeType != o.tradeType) {
            return false;
        }
        if (this.currencyType != o.currencyType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyModel, o.currencyModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyList, o.currencyList)) {
            return false;
        }
        if (this.isLoading != o.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, o.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingOrderModel, o.pendingOrderModel)) {
            return false;
        }
        return Intrinsics.areEqual(this.sheetKind, o.sheetKind);
    }

    @Override
    public final int hashCode() {
        // Mixes in each field with the multiplier 31, in the same order equals compares them. Two
        // states that equals accepts therefore hash the same, provided the model classes keep
        // their own equals and hashCode consistent.
        int result = Integer.hashCode(this.tradeType);
        result = (31 * result) + Integer.hashCode(this.currencyType);
        result = (31 * result) + this.currencyModel.hashCode();
        result = (31 * result) + this.currencyList.hashCode();
        result = (31 * result) + (this.isLoading ? 1 : 0);
        result = (31 * result) + this.error.hashCode();
        result = (31 * result) + this.pendingOrderModel.hashCode();
        return (31 * result) + this.sheetKind.hashCode();
    }

    @Override
    public final String toString() {
        return "PendingRootUiState(tradeType=" + this.tradeType + ", currencyType=" + this.currencyType + ", currencyModel=" + this.currencyModel + ", currencyList=" + this.currencyList + ", isLoading=" + this.isLoading + ", error=" + this.error + ", pendingOrderModel=" + this.pendingOrderModel + ", sheetKind=" + this.sheetKind + ')';
    }
}
