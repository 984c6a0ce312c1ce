/*
 * Immutable snapshot of a bank card manager screen: a loading flag, the card list and a real name,
 * compared and hashed over all three fields. The only way to derive a new state is copy, which
 * swaps in a new card list and carries the flag and name over unchanged.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BankCardManagerUiState {
    public final boolean isLoading;
    public final List bankCardList;
    public final String realName;

    public BankCardManagerUiState(boolean isLoading, List bankCardList, String realName) {
        Intrinsics.checkNotNullParameter(bankCardList, "bankCardList");
        Intrinsics.checkNotNullParameter(realName, "realName");
        this.isLoading = isLoading;
        this.bankCardList = bankCardList;
        this.realName = realName;
    }

    /**
     * Replaces only bankCardList; isLoading and realName are read from the source, so a null
     * source fails on the first read. The constructor, not this method, rejects a null list
     * argument.
     */
    public static BankCardManagerUiState copy(BankCardManagerUiState bankCardManagerUiState, List list) {
        boolean isLoading = bankCardManagerUiState.isLoading;
        String realName = bankCardManagerUiState.realName;
        bankCardManagerUiState.getClass();
        Intrinsics.checkNotNullParameter(realName, "realName");
        return new BankCardManagerUiState(isLoading, list, realName);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BankCardManagerUiState)) {
            return false;
        }
        BankCardManagerUiState other = (BankCardManagerUiState) obj;
        if (this.isLoading != other.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bankCardList, other.bankCardList)) {
            return false;
        }
        return Intrinsics.areEqual(this.realName, other.realName);
    }

    @Override
    public final int hashCode() {
        // The boolean enters as 1 or 0 times 31, so a loading state starts from 31 and an idle one
        // from 0 before the list is passed in and the name hash is added.
        return this.realName.hashCode() + androidx.compose.material3.b_2.j(this.bankCardList, (this.isLoading ? 1 : 0) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BankCardManagerUiState(isLoading=");
        builder.append(this.isLoading);
        builder.append(", bankCardList=");
        builder.append(this.bankCardList);
        builder.append(", realName=");
        return androidx.compose.foundation.b_2.s(builder, this.realName, ')');
    }
}
