/*
 * Immutable snapshot of an ErrorModel, two List values and an int, with value equality, hashing
 * and text form. The copy helper rebuilds a state from a source and always carries over the
 * source's error. A mask chooses, for the two lists and the int, between the source's values and
 * the arguments. The constructor and copy both reject a null error or list.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CUsedSelectUiState {

    public final ErrorModel error;
    /**
     * Raw List, so its element type is not checked here; equality compares the lists themselves,
     * which under the List equals contract means element by element.
     */
    public final List accountList;
    public final List externalList;
    public final int currencyType;

    public CUsedSelectUiState(ErrorModel error, List accountList, List externalList, int currencyType) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(accountList, "accountList");
        Intrinsics.checkNotNullParameter(externalList, "externalList");
        this.error = error;
        this.accountList = accountList;
        this.externalList = externalList;
        this.currencyType = currencyType;
    }

    // Each set bit in mask keeps the source's value for that field.
    public static CUsedSelectUiState copy(CUsedSelectUiState source, List accountList, List externalList, int currencyType, int mask) {
        // error has no argument, so the result always shares the source's error, and reading it
        // here already makes a null source throw. Bits 2, 4 and 8 choose accountList, externalList
        // and currencyType, so mask 14 returns a state equal to source.
        ErrorModel newError = source.error;
        List newAccountList = (mask & 2) != 0 ? source.accountList : accountList;
        List newExternalList = (mask & 4) != 0 ? source.externalList : externalList;
        int newCurrencyType = (mask & 8) != 0 ? source.currencyType : currencyType;
        source.getClass();
        Intrinsics.checkNotNullParameter(newError, "error");
        Intrinsics.checkNotNullParameter(newAccountList, "accountList");
        Intrinsics.checkNotNullParameter(newExternalList, "externalList");
        return new CUsedSelectUiState(newError, newAccountList, newExternalList, newCurrencyType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CUsedSelectUiState)) {
            return false;
        }
        CUsedSelectUiState cUsedSelectUiState = (CUsedSelectUiState) obj;
        if (!Intrinsics.areEqual(this.error, cUsedSelectUiState.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountList, cUsedSelectUiState.accountList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.externalList, cUsedSelectUiState.externalList)) {
            return false;
        }
        return this.currencyType == cUsedSelectUiState.currencyType;
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares, starting from error's hash times 31
        // and ending with currencyType, so equal states give equal hashes.
        return Integer.hashCode(this.currencyType) + androidx.compose.material3.b_2.j(this.externalList, androidx.compose.material3.b_2.j(this.accountList, this.error.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CUsedSelectUiState(error=");
        sb.append(this.error);
        sb.append(", accountList=");
        sb.append(this.accountList);
        sb.append(", externalList=");
        sb.append(this.externalList);
        sb.append(", currencyType=");
        return androidx.compose.foundation.b_2.r(sb, this.currencyType, ')');
    }
}
