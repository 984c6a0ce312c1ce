/*
 * Immutable snapshot of a loading flag, a List of cards, a selected BankCardModel and an
 * ErrorModel, with value equality, hashing and text form. copy builds the next state from a source
 * and a keep mask. It has no argument for isLoading, so any copy that does not keep that bit ends
 * up with isLoading false.
 */
package app.state;

import com.py.hquc.hiwallet.model.BankCardModel;
import com.py.hquc.hiwallet.model.ErrorModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineDepositUiState {

    public final boolean isLoading;
    public final List bankCardList;
    public final BankCardModel selectCard;
    public final ErrorModel error;

    /**
     * Only isLoading is free of checks; the list, the selected card and the error must be
     * non-null, or construction throws naming that parameter.
     */
    public OfflineDepositUiState(boolean isLoading, List bankCardList, BankCardModel selectCard, ErrorModel error) {
        Intrinsics.checkNotNullParameter(bankCardList, "bankCardList");
        Intrinsics.checkNotNullParameter(selectCard, "selectCard");
        Intrinsics.checkNotNullParameter(error, "error");
        this.isLoading = isLoading;
        this.bankCardList = bankCardList;
        this.selectCard = selectCard;
        this.error = error;
    }

    // Each set bit in mask keeps the source's value for that field; isLoading otherwise resets to false.
    public static OfflineDepositUiState copy(OfflineDepositUiState source, List bankCardList, BankCardModel selectCard, ErrorModel error, int mask) {
        // Bits: 1 isLoading, 2 bankCardList, 4 selectCard, 8 error. Mask 13 keeps isLoading,
        // selectCard and error and installs the new list, while mask 12 also installs the new list
        // but sets isLoading to false.
        boolean newIsLoading = (mask & 1) != 0 ? source.isLoading : false;
        List newBankCardList = (mask & 2) != 0 ? source.bankCardList : bankCardList;
        BankCardModel newSelectCard = (mask & 4) != 0 ? source.selectCard : selectCard;
        ErrorModel newError = (mask & 8) != 0 ? source.error : error;
        source.getClass();
        Intrinsics.checkNotNullParameter(newBankCardList, "bankCardList");
        Intrinsics.checkNotNullParameter(newSelectCard, "selectCard");
        Intrinsics.checkNotNullParameter(newError, "error");
        return new OfflineDepositUiState(newIsLoading, newBankCardList, newSelectCard, newError);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfflineDepositUiState)) {
            return false;
        }
        OfflineDepositUiState offlineDepositUiState = (OfflineDepositUiState) obj;
        if (this.isLoading != offlineDepositUiState.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bankCardList, offlineDepositUiState.bankCardList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectCard, offlineDepositUiState.selectCard)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, offlineDepositUiState.error);
    }

    @Override
    public final int hashCode() {
        // Starts from isLoading (1 or 0) times 31 and folds in the remaining fields in equals
        // order, so states that are equal under equals hash alike.
        return this.error.hashCode() + ((this.selectCard.hashCode() + androidx.compose.material3.b_2.j(this.bankCardList, (this.isLoading ? 1 : 0) * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        return "OfflineDepositUiState(isLoading=" + this.isLoading + ", bankCardList=" + this.bankCardList + ", selectCard=" + this.selectCard + ", error=" + this.error + ")";
    }
}
