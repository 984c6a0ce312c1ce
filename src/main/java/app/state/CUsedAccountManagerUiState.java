/*
 * Holds one immutable snapshot of screen state: an error model, two lists, a tab index, a currency
 * type and a currency list. The constructor rejects null for every reference field. copy builds
 * the next snapshot by mixing old and new values under a bit mask. equals, hashCode and toString
 * all walk the same six fields in declaration order, so two snapshots with equal contents compare
 * equal and hash alike.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CUsedAccountManagerUiState {

    /**
     * Never null once constructed, because the constructor throws on null. The same holds for the
     * three list fields below.
     */
    public final ErrorModel error;

    public final List CNYTList;

    public final List USDTList;

    public final int tabIndex;

    public final int currencyType;

    public final List currencyList;

    /**
     * The null checks run before any field is assigned, so a failed check leaves no half-built
     * object. tabIndex and currencyType accept any int, negative included.
     */
    public CUsedAccountManagerUiState(ErrorModel error, List CNYTList, List USDTList, int tabIndex, int currencyType, List currencyList) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(CNYTList, "CNYTList");
        Intrinsics.checkNotNullParameter(USDTList, "USDTList");
        Intrinsics.checkNotNullParameter(currencyList, "currencyList");
        this.error = error;
        this.CNYTList = CNYTList;
        this.USDTList = USDTList;
        this.tabIndex = tabIndex;
        this.currencyType = currencyType;
        this.currencyList = currencyList;
    }

    // Each bit of mask keeps the current value of the matching field; a cleared bit resets tabIndex to 0, while error always keeps the current value.
    public static CUsedAccountManagerUiState copy(CUsedAccountManagerUiState state, List newCNYTList, List newUSDTList, int newCurrencyType, List newCurrencyList, int mask) {
        // Example: mask 62 (2+4+8+16+32) keeps every field and yields a snapshot equal to state.
        // Mask 0 takes both new lists, newCurrencyType and newCurrencyList, and sets tabIndex to
        // 0.
        ErrorModel error = state.error;
        List CNYTList = (mask & 2) != 0 ? state.CNYTList : newCNYTList;
        List USDTList = (mask & 4) != 0 ? state.USDTList : newUSDTList;
        int tabIndex = (mask & 8) != 0 ? state.tabIndex : 0;
        int currencyType = (mask & 16) != 0 ? state.currencyType : newCurrencyType;
        List currencyList = (mask & 32) != 0 ? state.currencyList : newCurrencyList;
        state.getClass();
        // These checks throw if a list taken from the arguments under a cleared bit is null,
        // before the constructor repeats the same checks.
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(CNYTList, "CNYTList");
        Intrinsics.checkNotNullParameter(USDTList, "USDTList");
        Intrinsics.checkNotNullParameter(currencyList, "currencyList");
        return new CUsedAccountManagerUiState(error, CNYTList, USDTList, tabIndex, currencyType, currencyList);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CUsedAccountManagerUiState)) {
            return false;
        }
        CUsedAccountManagerUiState other = (CUsedAccountManagerUiState) obj;
        ErrorModel otherError = other.error;
        ErrorModel ownError = this.error;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the lists
        // are compared element by element through List.equals. The first differing field ends the
        // comparison with false.
        if (!Intrinsics.areEqual(ownError, otherError)) {
            return false;
        }
        Object otherCNYTList = other.CNYTList;
        Object ownCNYTList = this.CNYTList;
        if (!Intrinsics.areEqual(ownCNYTList, otherCNYTList)) {
            return false;
        }
        Object otherUSDTList = other.USDTList;
        Object ownUSDTList = this.USDTList;
        if (!Intrinsics.areEqual(ownUSDTList, otherUSDTList)) {
            return false;
        }
        int otherTabIndex = other.tabIndex;
        if (this.tabIndex != otherTabIndex) {
            return false;
        }
        int otherCurrencyType = other.currencyType;
        if (this.currencyType != otherCurrencyType) {
            return false;
        }
        Object otherCurrencyList = other.currencyList;
        Object ownCurrencyList = this.currencyList;
        return Intrinsics.areEqual(ownCurrencyList, otherCurrencyList);
    }

    @Override
    // java.lang.Object
    public final int hashCode() {
        // Fields enter the hash in the same order that equals compares them, and currencyList is
        // added last with no further multiply. Every field used by equals feeds the hash, so equal
        // snapshots always hash alike.
        int result = this.error.hashCode() * 31;
        int withCNYTList = androidx.compose.material3.b_2.j(this.CNYTList, result, 31);
        int withUSDTList = androidx.compose.material3.b_2.j(this.USDTList, withCNYTList, 31);
        int withTabIndex = androidx.compose.foundation.b_2.a(this.tabIndex, withUSDTList, 31);
        int withCurrencyType = androidx.compose.foundation.b_2.a(this.currencyType, withTabIndex, 31);
        return this.currencyList.hashCode() + withCurrencyType;
    }

    @Override
    // java.lang.Object
    public final String toString() {
        // Prints the class name followed by every field as name=value inside parentheses, with the
        // lists shown through their own toString.
        return "CUsedAccountManagerUiState(error=" + this.error + ", CNYTList=" + this.CNYTList + ", USDTList=" + this.USDTList + ", tabIndex=" + this.tabIndex + ", currencyType=" + this.currencyType + ", currencyList=" + this.currencyList + ')';
    }
}
