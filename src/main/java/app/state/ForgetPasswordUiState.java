/*
 * Holds one immutable snapshot of the forgot-password screen: email, verification code, new
 * password and its confirmation, visibility toggles, countdown value, the submit and verify flags,
 * an error model and whether the email error shows. The next snapshot is built through copy. For
 * each field, a bit in the mask picks either the old state's value or the argument. The two
 * visibility flags have no argument, so copy can only keep them or clear them. equals and hashCode
 * cover all fourteen fields. toString prints the same fields but hides both password strings.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetPasswordUiState {
    public final boolean isLoading;
    public final String email;
    public final String verifyCode;
    public final String password;
    /**
     * copy has no parameter for this flag, so it can never turn it on; only the constructor can
     * produce a true value.
     */
    public final boolean visiblePassword;
    public final String passwordConfirm;
    /**
     * Same rule as visiblePassword: copy keeps it with bit 64 or drops it to false.
     */
    public final boolean visiblePasswordConfirm;
    public final boolean canSubmit;
    /**
     * Long value without a range check; any change makes the state unequal and, almost always,
     * differently hashed.
     */
    public final long tickTime;
    public final boolean canVerifyCode;
    public final boolean verifySuccess;
    public final boolean submitSuccess;
    public final ErrorModel error;
    /**
     * Last field, bit 8192 in copy; it is folded into hashCode with no trailing multiply.
     */
    public final boolean showEmailError;

    public ForgetPasswordUiState(boolean isLoading, String email, String verifyCode, String password,
                                 boolean visiblePassword, String passwordConfirm, boolean visiblePasswordConfirm,
                                 boolean canSubmit, long tickTime, boolean canVerifyCode, boolean verifySuccess,
                                 boolean submitSuccess, ErrorModel error, boolean showEmailError) {
        // Only the four strings and the error are checked; the seven booleans and the long cannot
        // be null.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(verifyCode, "verifyCode");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordConfirm, "passwordConfirm");
        Intrinsics.checkNotNullParameter(error, "error");
        this.isLoading = isLoading;
        this.email = email;
        this.verifyCode = verifyCode;
        this.password = password;
        this.visiblePassword = visiblePassword;
        this.passwordConfirm = passwordConfirm;
        this.visiblePasswordConfirm = visiblePasswordConfirm;
        this.canSubmit = canSubmit;
        this.tickTime = tickTime;
        this.canVerifyCode = canVerifyCode;
        this.verifySuccess = verifySuccess;
        this.submitSuccess = submitSuccess;
        this.error = error;
        this.showEmailError = showEmailError;
    }

    // A set bit in mask keeps the matching field of the given state; unset visibility bits reset to false.
    public static ForgetPasswordUiState copy(ForgetPasswordUiState forgetPasswordUiState, boolean loading, String newEmail,
                                             String newVerifyCode, String newPassword, String newPasswordConfirm,
                                             boolean canSubmit, long newTickTime,
                                             boolean canVerifyCode, boolean verifySuccess, boolean submitSuccess,
                                             ErrorModel errorModel, boolean emailErrorShown, int mask) {
        // Example: mask 80 (16 + 64) keeps both visibility flags and takes every other field from
        // the arguments; mask 16383 (bits 1 to 8192) returns an exact copy; mask 0 clears both
        // visibility flags.
        boolean isLoading = (mask & 1) != 0 ? forgetPasswordUiState.isLoading : loading;
        String email = (mask & 2) != 0 ? forgetPasswordUiState.email : newEmail;
        String verifyCode = (mask & 4) != 0 ? forgetPasswordUiState.verifyCode : newVerifyCode;
        String password = (mask & 8) != 0 ? forgetPasswordUiState.password : newPassword;
        // With bit 16 unset this is false whatever the old state held, so a caller that sends only
        // a new password without bit 16 also hides the password again.
        boolean visiblePassword = (mask & 16) != 0 ? forgetPasswordUiState.visiblePassword : false;
        String passwordConfirm = (mask & 32) != 0 ? forgetPasswordUiState.passwordConfirm : newPasswordConfirm;
        boolean visiblePasswordConfirm = (mask & 64) != 0 ? forgetPasswordUiState.visiblePasswordConfirm : false;
        boolean can = (mask & 128) != 0 ? forgetPasswordUiState.canSubmit : canSubmit;
        long tickTime = (mask & 256) != 0 ? forgetPasswordUiState.tickTime : newTickTime;
        // The parameters canSubmit, canVerifyCode, verifySuccess and submitSuccess share the field
        // names, so the locals are renamed to avoid shadowing confusion.
        boolean canVerify = (mask & 512) != 0 ? forgetPasswordUiState.canVerifyCode : canVerifyCode;
        boolean verify = (mask & 1024) != 0 ? forgetPasswordUiState.verifySuccess : verifySuccess;
        boolean submit = (mask & 2048) != 0 ? forgetPasswordUiState.submitSuccess : submitSuccess;
        ErrorModel error = (mask & 4096) != 0 ? forgetPasswordUiState.error : errorModel;
        boolean showEmailError = (mask & 8192) != 0 ? forgetPasswordUiState.showEmailError : emailErrorShown;

        // Dereferences the given state so that a null state throws even when mask is 0 and no
        // field was read above.
        forgetPasswordUiState.getClass();
        // The checks run after selection, so a null string argument passes when its bit keeps the
        // old value.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(verifyCode, "verifyCode");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordConfirm, "passwordConfirm");
        Intrinsics.checkNotNullParameter(error, "error");
        return new ForgetPasswordUiState(isLoading, email, verifyCode, password, visiblePassword, passwordConfirm,
                visiblePasswordConfirm, can, tickTime, canVerify, verify, submit, error, showEmailError);
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut before the field-by-field walk.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof ForgetPasswordUiState)) {
            return false;
        }
        ForgetPasswordUiState forgetPasswordUiState = (ForgetPasswordUiState) other;
        boolean otherLoading = forgetPasswordUiState.isLoading;
        if (this.isLoading != otherLoading) {
            return false;
        }
        // The walk stops at the first differing field; strings and the error go through null-safe
        // areEqual, and primitives through !=.
        if (!Intrinsics.areEqual(this.email, forgetPasswordUiState.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verifyCode, forgetPasswordUiState.verifyCode)) {
            return false;
        }
        // Passwords compare by content, so retyping the same text yields an equal state.
        if (!Intrinsics.areEqual(this.password, forgetPasswordUiState.password)) {
            return false;
        }
        if (this.visiblePassword != forgetPasswordUiState.visiblePassword) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passwordConfirm, forgetPasswordUiState.passwordConfirm)) {
            return false;
        }
        if (this.visiblePasswordConfirm != forgetPasswordUiState.visiblePasswordConfirm) {
            return false;
        }
        if (this.canSubmit != forgetPasswordUiState.canSubmit) {
            return false;
        }
        if (this.tickTime != forgetPasswordUiState.tickTime) {
            return false;
        }
        if (this.canVerifyCode != forgetPasswordUiState.canVerifyCode) {
            return false;
        }
        if (this.verifySuccess != forgetPasswordUiState.verifySuccess) {
            return false;
        }
        if (this.submitSuccess != forgetPasswordUiState.submitSuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, forgetPasswordUiState.error)) {
            return false;
        }
        if (this.showEmailError != forgetPasswordUiState.showEmailError) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; the boolean steps add 1 or 0
        // and then multiply, so isLoading true starts result at 31.
        int result = (this.isLoading ? 1 : 0) * 31;
        result = androidx.compose.foundation.b_2.e(this.email, result, 31);
        result = androidx.compose.foundation.b_2.e(this.verifyCode, result, 31);
        result = androidx.compose.foundation.b_2.e(this.password, result, 31);
        result = (result + (this.visiblePassword ? 1 : 0)) * 31;
        result = androidx.compose.foundation.b_2.e(this.passwordConfirm, result, 31);
        result = (result + (this.visiblePasswordConfirm ? 1 : 0)) * 31;
        result = (result + (this.canSubmit ? 1 : 0)) * 31;
        result = androidx.compose.material3.b_2.h(this.tickTime, result, 31);
        result = (result + (this.canVerifyCode ? 1 : 0)) * 31;
        result = (result + (this.verifySuccess ? 1 : 0)) * 31;
        result = (result + (this.submitSuccess ? 1 : 0)) * 31;
        // The error model's own hash is folded in here; it is never null, because the constructor
        // checks it.
        result = m6.a_2.f(this.error, result, 31);
        // The final field is added without a multiply, matching the last check in equals.
        return result + (this.showEmailError ? 1 : 0);
    }

    @Override
    public final String toString() {
        // password and passwordConfirm are printed as ***, so this output never carries their
        // text, while email and verifyCode appear as they are.
        return a.g_2.q(new StringBuilder("ForgetPasswordUiState(isLoading=").append(this.isLoading).append(", email=")
                .append(this.email).append(", verifyCode=").append(this.verifyCode).append(", password=")
                .append("***").append(", visiblePassword=").append(this.visiblePassword).append(", passwordConfirm=")
                .append("***").append(", visiblePasswordConfirm=").append(this.visiblePasswordConfirm)
                .append(", canSubmit=").append(this.canSubmit).append(", tickTime=").append(this.tickTime)
                .append(", canVerifyCode=").append(this.canVerifyCode).append(", verifySuccess=").append(this.verifySuccess)
                .append(", submitSuccess=").append(this.submitSuccess).append(", error=").append(this.error)
                .append(", showEmailError="), this.showEmailError, ')');
    }
}
