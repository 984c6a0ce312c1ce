/*
 * Holds an immutable snapshot of one bank card model plus four flags, a loading flag and an error,
 * with value-based equals, hashCode and toString. The constructor rejects a null card model or
 * error. The static copy derives a new snapshot from a previous one under a bit mask, with one bit
 * per field in declaration order.
 */
package app.state;

import com.py.hquc.hiwallet.model.BankCardModel;
import com.py.hquc.hiwallet.model.ErrorModel;

import kotlin.jvm.internal.Intrinsics;

public final class EditBankCardUiState {

    public final boolean isLoading;

    public final BankCardModel bankCardModel;

    public final boolean canSwitch;

    public final boolean canSave;

    public final boolean editBankCardSuccess;

    public final boolean deleteBankCardAlarm;

    public final ErrorModel error;

    public EditBankCardUiState(boolean isLoading, BankCardModel bankCardModel, boolean canSwitch, boolean canSave, boolean editBankCardSuccess, boolean deleteBankCardAlarm, ErrorModel error) {
        Intrinsics.checkNotNullParameter(bankCardModel, "bankCardModel");
        Intrinsics.checkNotNullParameter(error, "error");
        this.isLoading = isLoading;
        this.bankCardModel = bankCardModel;
        this.canSwitch = canSwitch;
        this.canSave = canSave;
        this.editBankCardSuccess = editBankCardSuccess;
        this.deleteBankCardAlarm = deleteBankCardAlarm;
        this.error = error;
    }

    public static EditBankCardUiState copy(EditBankCardUiState previousValue, BankCardModel bankCardModel, boolean canSwitch, boolean canSave, boolean editBankCardSuccess, boolean deleteBankCardAlarm, ErrorModel error, int mask) {
        // isLoading has no argument. With bit 1 clear it becomes false, so every copy without bit
        // 1 ends loading, and only bit 1 keeps the old flag. For example, mask 65 (1 + 64) keeps
        // isLoading and error and takes the card model and the other four flags from the
        // arguments.
        boolean newIsLoading = (mask & 1) != 0 ? previousValue.isLoading : false;
        BankCardModel newBankCardModel = (mask & 2) != 0 ? previousValue.bankCardModel : bankCardModel;
        boolean newCanSwitch = (mask & 4) != 0 ? previousValue.canSwitch : canSwitch;
        boolean newCanSave = (mask & 8) != 0 ? previousValue.canSave : canSave;
        boolean newEditBankCardSuccess = (mask & 16) != 0 ? previousValue.editBankCardSuccess : editBankCardSuccess;
        boolean newDeleteBankCardAlarm = (mask & 32) != 0 ? previousValue.deleteBankCardAlarm : deleteBankCardAlarm;
        // A null card model or error passed with its bit clear reaches the constructor's checks
        // and throws.
        return new EditBankCardUiState(newIsLoading, newBankCardModel, newCanSwitch, newCanSave, newEditBankCardSuccess, newDeleteBankCardAlarm, (mask & 64) != 0 ? previousValue.error : error);
    }

    /**
     * Returns at the first differing field. The card model and error compare through their own
     * equals via Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditBankCardUiState)) {
            return false;
        }
        EditBankCardUiState o = (EditBankCardUiState)other;
        if (this.isLoading != o.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bankCardModel, o.bankCardModel)) {
            return false;
        }
        if (this.canSwitch != o.canSwitch) {
            return false;
        }
        if (this.canSave != o.canSave) {
            return false;
        }
        if (this.editBankCardSuccess != o.editBankCardSuccess) {
            return false;
        }
        if (this.deleteBankCardAlarm != o.deleteBankCardAlarm) {
            return false;
        }
        return Intrinsics.areEqual(this.error, o.error);
    }

    @Override
    public final int hashCode() {
        // Booleans count as 1 or 0 and each step multiplies by 31. For example, isLoading true
        // gives 1, and the next step gives 31 plus the card model's hash. The result therefore
        // stays consistent with equals only while BankCardModel keeps its own equals and hashCode
        // consistent.
        int result = this.isLoading ? 1 : 0;
        result = (31 * result) + this.bankCardModel.hashCode();
        result = (31 * result) + (this.canSwitch ? 1 : 0);
        result = (31 * result) + (this.canSave ? 1 : 0);
        result = (31 * result) + (this.editBankCardSuccess ? 1 : 0);
        result = (31 * result) + (this.deleteBankCardAlarm ? 1 : 0);
        return (31 * result) + this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "EditBankCardUiState(isLoading=" + this.isLoading + ", bankCardModel=" + this.bankCardModel + ", canSwitch=" + this.canSwitch + ", canSave=" + this.canSave + ", editBankCardSuccess=" + this.editBankCardSuccess + ", deleteBankCardAlarm=" + this.deleteBankCardAlarm + ", error=" + this.error + ')';
    }
}
