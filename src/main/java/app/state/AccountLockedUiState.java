/*
 * Holds one immutable snapshot of the locked-account screen: a loading flag, the entered code and
 * email, a countdown value, the submit and verify flags, and an error model. A snapshot is never
 * changed. The next one comes from copy, which picks each field from either the old state or a new
 * argument according to a bitmask. The constructor rejects a null string or error. equals,
 * hashCode and toString all walk the same nine fields in declaration order, so two snapshots built
 * from equal values compare equal and hash alike.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import kotlin.jvm.internal.Intrinsics;

public final class AccountLockedUiState {
    public final boolean isLoading;
    public final String verifyCode;
    public final boolean canVerifyCode;
    /**
     * A plain long with no unit or range check; like every field it takes part in equals and
     * hashCode, so a state that differs only in tickTime is unequal to the old one.
     */
    public final long tickTime;
    public final String email;
    public final boolean canSubmit;
    public final boolean unlockSuccess;
    public final boolean verifySuccess;
    /**
     * Never null, because both the constructor and copy reject null; that is what lets hashCode
     * call error.hashCode() directly.
     */
    public final ErrorModel error;

    public AccountLockedUiState(boolean isLoading, String verifyCode, boolean canVerifyCode, long tickTime, String email,
                                boolean canSubmit, boolean unlockSuccess, boolean verifySuccess, ErrorModel error) {
        // checkNotNullParameter throws on a null argument and names the parameter; the booleans
        // and the long need no check.
        Intrinsics.checkNotNullParameter(verifyCode, "verifyCode");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(error, "error");
        this.isLoading = isLoading;
        this.verifyCode = verifyCode;
        this.canVerifyCode = canVerifyCode;
        this.tickTime = tickTime;
        this.email = email;
        this.canSubmit = canSubmit;
        this.unlockSuccess = unlockSuccess;
        this.verifySuccess = verifySuccess;
        this.error = error;
    }

    // A set bit in mask keeps the matching field of the given state.
    public static AccountLockedUiState copy(AccountLockedUiState accountLockedUiState, boolean loading, String newVerifyCode,
                                            boolean newCanVerifyCode, long newTickTime, String newEmail, boolean newCanSubmit,
                                            boolean newUnlockSuccess, boolean newVerifySuccess,
                                            ErrorModel errorModel, int mask) {
        // Example: mask 0 takes all nine arguments; mask 18 (2 + 16) keeps the old verifyCode and
        // email and takes the rest from the arguments; mask 511 (every bit from 1 to 256) returns
        // a field-for-field copy.
        boolean isLoading = (mask & 1) != 0 ? accountLockedUiState.isLoading : loading;
        String verifyCode = (mask & 2) != 0 ? accountLockedUiState.verifyCode : newVerifyCode;
        boolean canVerifyCode = (mask & 4) != 0 ? accountLockedUiState.canVerifyCode : newCanVerifyCode;
        long tickTime = (mask & 8) != 0 ? accountLockedUiState.tickTime : newTickTime;
        String email = (mask & 16) != 0 ? accountLockedUiState.email : newEmail;
        boolean canSubmit = (mask & 32) != 0 ? accountLockedUiState.canSubmit : newCanSubmit;
        boolean unlockSuccess = (mask & 64) != 0 ? accountLockedUiState.unlockSuccess : newUnlockSuccess;
        boolean verifySuccess = (mask & 128) != 0 ? accountLockedUiState.verifySuccess : newVerifySuccess;
        ErrorModel error = (mask & 256) != 0 ? accountLockedUiState.error : errorModel;
        // Dereferences the given state so that a null state throws even when mask is 0 and no
        // field was read above.
        accountLockedUiState.getClass();
        // The checks run after selection, so a null argument is accepted when its mask bit is set,
        // because the old non-null value replaces it.
        Intrinsics.checkNotNullParameter(verifyCode, "verifyCode");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(error, "error");
        return new AccountLockedUiState(isLoading, verifyCode, canVerifyCode, tickTime, email, canSubmit,
                unlockSuccess, verifySuccess, error);
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut; it also makes every state equal to itself without walking the fields.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof AccountLockedUiState)) {
            return false;
        }
        AccountLockedUiState accountLockedUiState = (AccountLockedUiState) other;
        boolean otherLoading = accountLockedUiState.isLoading;
        if (this.isLoading != otherLoading) {
            return false;
        }
        // areEqual is a null-safe equals, and String compares by content, so two codes built
        // separately still match.
        if (!Intrinsics.areEqual(this.verifyCode, accountLockedUiState.verifyCode)) {
            return false;
        }
        if (this.canVerifyCode != accountLockedUiState.canVerifyCode) {
            return false;
        }
        if (this.tickTime != accountLockedUiState.tickTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, accountLockedUiState.email)) {
            return false;
        }
        if (this.canSubmit != accountLockedUiState.canSubmit) {
            return false;
        }
        if (this.unlockSuccess != accountLockedUiState.unlockSuccess) {
            return false;
        }
        if (this.verifySuccess != accountLockedUiState.verifySuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, accountLockedUiState.error)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in order into a running result with multiplier 31; the inline
        // boolean steps add 1 or 0 and then multiply, so isLoading true starts result at 31 and
        // false at 0.
        int result = (this.isLoading ? 1 : 0) * 31;
        result = androidx.compose.foundation.b_2.e(this.verifyCode, result, 31);
        result = (result + (this.canVerifyCode ? 1 : 0)) * 31;
        result = androidx.compose.material3.b_2.h(this.tickTime, result, 31);
        result = androidx.compose.foundation.b_2.e(this.email, result, 31);
        result = (result + (this.canSubmit ? 1 : 0)) * 31;
        result = (result + (this.unlockSuccess ? 1 : 0)) * 31;
        result = (result + (this.verifySuccess ? 1 : 0)) * 31;
        // The last field is added without a trailing multiply, and the hash uses the same fields
        // equals compares, which keeps the two consistent.
        return this.error.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Prints every field, the code and email included, as they stand.
        return "AccountLockedUiState(isLoading=" + this.isLoading + ", verifyCode=" + this.verifyCode +
                ", canVerifyCode=" + this.canVerifyCode + ", tickTime=" + this.tickTime +
                ", email=" + this.email + ", canSubmit=" + this.canSubmit +
                ", unlockSuccess=" + this.unlockSuccess + ", verifySuccess=" + this.verifySuccess +
                ", error=" + this.error + ")";
    }
}
