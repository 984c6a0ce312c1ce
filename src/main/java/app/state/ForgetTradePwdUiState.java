/*
 * Holds a form state made of email, verifyCode, a password entered twice, a long tickTime, flags
 * for loading, canSubmit, canVerifyCode, verifySuccess and submitSuccess, and an error.
 * copy$default builds each next state by taking every field from either the old state or its
 * arguments under a bit mask. It then requires the four strings and the error to be non-null.
 * equals and hashCode cover all eleven fields, while toString hides both password fields.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import com.py.hquc.hiwallet.model.ErrorModel;

public final class ForgetTradePwdUiState {
    public final boolean canSubmit;
    public final boolean canVerifyCode;
    public final String email;
    public final ErrorModel error;
    public final boolean isLoading;
    public final String password;
    public final String passwordConfirm;
    public final boolean submitSuccess;
    public final String verifyCode;
    public final boolean verifySuccess;
    public final long tickTime;

    /**
     * No checks happen here; tickTime is stored as a raw long with no range enforced.
     */
    public ForgetTradePwdUiState(boolean isLoading, String email, String verifyCode, String password, String passwordConfirm, boolean canSubmit, long tickTime, boolean canVerifyCode, boolean verifySuccess, boolean submitSuccess, ErrorModel error) {
        this.isLoading = isLoading;
        this.email = email;
        this.verifyCode = verifyCode;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
        this.canSubmit = canSubmit;
        this.tickTime = tickTime;
        this.canVerifyCode = canVerifyCode;
        this.verifySuccess = verifySuccess;
        this.submitSuccess = submitSuccess;
        this.error = error;
    }

    // A set bit in mask keeps the current value instead of the given one.
    public static ForgetTradePwdUiState copy$default(ForgetTradePwdUiState state, boolean isLoading, String email, String verifyCode, String password, String passwordConfirm, boolean canSubmit, long tickTime, boolean canVerifyCode, boolean verifySuccess, boolean submitSuccess, ErrorModel error, int mask) {
        boolean newIsLoading;
        String newEmail;
        String newVerifyCode;
        String newPassword;
        String newPasswordConfirm;
        boolean newCanSubmit;
        long newTickTime;
        boolean newCanVerifyCode;
        boolean newVerifySuccess;
        boolean newSubmitSuccess;
        ErrorModel newError;
        // Bits follow constructor order from 1 for isLoading to 1024 for error. Mask 2047 returns
        // a state equal to the input, and mask 64 with every other argument supplied keeps only
        // the old tickTime.
        if ((mask & 1) != 0) {
            newIsLoading = state.isLoading;
        } else {
            newIsLoading = isLoading;
        }
        if ((mask & 2) != 0) {
            newEmail = state.email;
        } else {
            newEmail = email;
        }
        if ((mask & 4) != 0) {
            newVerifyCode = state.verifyCode;
        } else {
            newVerifyCode = verifyCode;
        }
        if ((mask & 8) != 0) {
            newPassword = state.password;
        } else {
            newPassword = password;
        }
        if ((mask & 16) != 0) {
            newPasswordConfirm = state.passwordConfirm;
        } else {
            newPasswordConfirm = passwordConfirm;
        }
        if ((mask & 32) != 0) {
            newCanSubmit = state.canSubmit;
        } else {
            newCanSubmit = canSubmit;
        }
        if ((mask & 64) != 0) {
            newTickTime = state.tickTime;
        } else {
            newTickTime = tickTime;
        }
        if ((mask & 128) != 0) {
            newCanVerifyCode = state.canVerifyCode;
        } else {
            newCanVerifyCode = canVerifyCode;
        }
        if ((mask & 256) != 0) {
            newVerifySuccess = state.verifySuccess;
        } else {
            newVerifySuccess = verifySuccess;
        }
        if ((mask & 512) != 0) {
            newSubmitSuccess = state.submitSuccess;
        } else {
            newSubmitSuccess = submitSuccess;
        }
        if ((mask & 1024) != 0) {
            newError = state.error;
        } else {
            newError = error;
        }
        // getClass forces a null source state to throw even when mask 0 means none of its fields
        // were read.
        state.getClass();
        // Each check throws on null, so copies always hold non-null strings and a non-null error.
        // hashCode relies on this when it calls error.hashCode() and passes the strings to
        // helpers.
        Intrinsics.checkNotNullParameter(newEmail, "email");
        Intrinsics.checkNotNullParameter(newVerifyCode, "verifyCode");
        Intrinsics.checkNotNullParameter(newPassword, "password");
        Intrinsics.checkNotNullParameter(newPasswordConfirm, "passwordConfirm");
        Intrinsics.checkNotNullParameter(newError, "error");
        return new ForgetTradePwdUiState(newIsLoading, newEmail, newVerifyCode, newPassword, newPasswordConfirm, newCanSubmit, newTickTime, newCanVerifyCode, newVerifySuccess, newSubmitSuccess, newError);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForgetTradePwdUiState)) {
            return false;
        }
        ForgetTradePwdUiState forgetTradePwdUiState = (ForgetTradePwdUiState) obj;
        // tickTime compares with !=, so two states that differ only in tickTime are unequal. The
        // password fields take part here even though toString hides them.
        if (this.isLoading != forgetTradePwdUiState.isLoading || !Intrinsics.areEqual(this.email, forgetTradePwdUiState.email) || !Intrinsics.areEqual(this.verifyCode, forgetTradePwdUiState.verifyCode) || !Intrinsics.areEqual(this.password, forgetTradePwdUiState.password) || !Intrinsics.areEqual(this.passwordConfirm, forgetTradePwdUiState.passwordConfirm) || this.canSubmit != forgetTradePwdUiState.canSubmit || this.tickTime != forgetTradePwdUiState.tickTime || this.canVerifyCode != forgetTradePwdUiState.canVerifyCode || this.verifySuccess != forgetTradePwdUiState.verifySuccess || this.submitSuccess != forgetTradePwdUiState.submitSuccess || !Intrinsics.areEqual(this.error, forgetTradePwdUiState.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The four strings are folded innermost-first, in the order email, verifyCode, password,
        // passwordConfirm. The fold starts from isLoading times 31, with 31 passed as the
        // multiplier at each level.
        int result = androidx.compose.foundation.b_2.e(this.passwordConfirm, androidx.compose.foundation.b_2.e(this.password, androidx.compose.foundation.b_2.e(this.verifyCode, androidx.compose.foundation.b_2.e(this.email, (this.isLoading ? 1 : 0) * 31, 31), 31), 31), 31);
        // The long tickTime goes through its own helper call after canSubmit is added and
        // multiplied.
        result = androidx.compose.material3.b_2.h(this.tickTime, (result + (this.canSubmit ? 1 : 0)) * 31, 31);
        result = (result + (this.canVerifyCode ? 1 : 0)) * 31;
        result = (result + (this.verifySuccess ? 1 : 0)) * 31;
        result = (result + (this.submitSuccess ? 1 : 0)) * 31;
        // error is added last with no trailing multiply and is dereferenced directly, so it must
        // be non-null.
        return this.error.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Both password fields print as ***, so neither entered value appears in the text; email
        // and verifyCode still print in full.
        return "ForgetTradePwdUiState(isLoading=" + this.isLoading + ", email=" + this.email + ", verifyCode=" + this.verifyCode + ", password=" + "***" + ", passwordConfirm=" + "***" + ", canSubmit=" + this.canSubmit + ", tickTime=" + this.tickTime + ", canVerifyCode=" + this.canVerifyCode + ", verifySuccess=" + this.verifySuccess + ", submitSuccess=" + this.submitSuccess + ", error=" + this.error + ')';
    }
}
