/*
 * Holds one immutable snapshot of the registration form: nickname, email, login password and trade
 * password with their confirmations, the verification code, the code and submit flags, a countdown
 * value, the outcome flags, an error model and whether the email error shows. The next snapshot is
 * built through copy. For each of fifteen fields, a mask bit picks either the old state's value or
 * the argument. registerSuccess has no argument, so copy can only keep or clear it. equals and
 * hashCode cover every field. toString hides all four password strings.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterUiState {
    public final boolean isLoading;
    public final String nickname;
    public final String email;
    public final String password;
    public final String passwordConfirm;
    /**
     * A second secret with its own confirmation; like the login password it is checked non-null,
     * compared by content and masked in toString.
     */
    public final String tradePwd;
    public final String tradePwdConfirm;
    public final String verifyCode;
    public final boolean canValidateCode;
    /**
     * Compared and hashed like the other flags; copy takes it from newCanSubmit unless bit 512 is
     * set.
     */
    public final boolean canSubmit;
    public final boolean verifySuccess;
    /**
     * Long value without a range check; a change alone makes the state unequal.
     */
    public final long tickTime;
    /**
     * copy has no parameter for this flag, so it can never turn it on; only the constructor can
     * produce a true value.
     */
    public final boolean registerSuccess;
    public final ErrorModel error;
    /**
     * Last field, bit 16384 in copy; it is folded into hashCode with no trailing multiply.
     */
    public final boolean showEmailError;

    public RegisterUiState(boolean isLoading, String nickname, String email, String password,
                           String passwordConfirm, String tradePwd, String tradePwdConfirm,
                           String verifyCode, boolean canValidateCode, boolean canSubmit, boolean verifySuccess,
                           long tickTime, boolean registerSuccess, ErrorModel error, boolean showEmailError) {
        // Eight reference parameters are checked: the seven strings and the error. The five
        // booleans and the long cannot be null.
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordConfirm, "passwordConfirm");
        Intrinsics.checkNotNullParameter(tradePwd, "tradePwd");
        Intrinsics.checkNotNullParameter(tradePwdConfirm, "tradePwdConfirm");
        Intrinsics.checkNotNullParameter(verifyCode, "verifyCode");
        Intrinsics.checkNotNullParameter(error, "error");
        this.isLoading = isLoading;
        this.nickname = nickname;
        this.email = email;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
        this.tradePwd = tradePwd;
        this.tradePwdConfirm = tradePwdConfirm;
        this.verifyCode = verifyCode;
        this.canValidateCode = canValidateCode;
        this.canSubmit = canSubmit;
        this.verifySuccess = verifySuccess;
        this.tickTime = tickTime;
        this.registerSuccess = registerSuccess;
        this.error = error;
        this.showEmailError = showEmailError;
    }

    // A set bit in mask keeps the matching field of the given state; an unset registerSuccess bit resets it to false.
    public static RegisterUiState copy(RegisterUiState registerUiState, boolean loading, String newNickname, String newEmail,
                                       String newPassword, String newPasswordConfirm, String newTradePwd,
                                       String newTradePwdConfirm, String newVerifyCode,
                                       boolean newCanValidateCode, boolean newCanSubmit, boolean newVerifySuccess,
                                       long newTickTime, ErrorModel errorModel,
                                       boolean emailErrorShown, int mask) {
        // Example: mask 32767 (bits 1 to 16384) returns an exact copy; mask 32763 (32767 minus 4)
        // replaces only email and keeps everything else, registerSuccess included; mask 0 takes
        // every argument and clears registerSuccess.
        boolean isLoading = (mask & 1) != 0 ? registerUiState.isLoading : loading;
        String nickname = (mask & 2) != 0 ? registerUiState.nickname : newNickname;
        String email = (mask & 4) != 0 ? registerUiState.email : newEmail;
        String password = (mask & 8) != 0 ? registerUiState.password : newPassword;
        String passwordConfirm = (mask & 16) != 0 ? registerUiState.passwordConfirm : newPasswordConfirm;
        String tradePwd = (mask & 32) != 0 ? registerUiState.tradePwd : newTradePwd;
        String tradePwdConfirm = (mask & 64) != 0 ? registerUiState.tradePwdConfirm : newTradePwdConfirm;
        String verifyCode = (mask & 128) != 0 ? registerUiState.verifyCode : newVerifyCode;
        boolean canValidateCode = (mask & 256) != 0 ? registerUiState.canValidateCode : newCanValidateCode;
        boolean canSubmit = (mask & 512) != 0 ? registerUiState.canSubmit : newCanSubmit;
        boolean verifySuccess = (mask & 1024) != 0 ? registerUiState.verifySuccess : newVerifySuccess;
        long tickTime = (mask & 2048) != 0 ? registerUiState.tickTime : newTickTime;
        // With bit 4096 unset this is false whatever the old state held, so any update that omits
        // 4096 also clears a success already shown.
        boolean registerSuccess = (mask & 4096) != 0 ? registerUiState.registerSuccess : false;
        ErrorModel error = (mask & 8192) != 0 ? registerUiState.error : errorModel;
        boolean showEmailError = (mask & 16384) != 0 ? registerUiState.showEmailError : emailErrorShown;
        // Dereferences the given state so that a null state throws even when mask is 0 and no
        // field was read above.
        registerUiState.getClass();
        // The checks run after selection, so a null string argument passes when its bit keeps the
        // old value.
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordConfirm, "passwordConfirm");
        Intrinsics.checkNotNullParameter(tradePwd, "tradePwd");
        Intrinsics.checkNotNullParameter(tradePwdConfirm, "tradePwdConfirm");
        Intrinsics.checkNotNullParameter(verifyCode, "verifyCode");
        Intrinsics.checkNotNullParameter(error, "error");
        return new RegisterUiState(isLoading, nickname, email, password, passwordConfirm, tradePwd,
                tradePwdConfirm, verifyCode, canValidateCode, canSubmit, verifySuccess, tickTime,
                registerSuccess, error, showEmailError);
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut before the field-by-field walk.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof RegisterUiState)) {
            return false;
        }
        RegisterUiState registerUiState = (RegisterUiState) other;
        boolean otherLoading = registerUiState.isLoading;
        if (this.isLoading != otherLoading) {
            return false;
        }
        // The walk stops at the first differing field; strings and the error go through null-safe
        // areEqual, and primitives through !=.
        if (!Intrinsics.areEqual(this.nickname, registerUiState.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, registerUiState.email)) {
            return false;
        }
        // All four password strings compare by content, so retyping the same text gives an equal
        // state.
        if (!Intrinsics.areEqual(this.password, registerUiState.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passwordConfirm, registerUiState.passwordConfirm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tradePwd, registerUiState.tradePwd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tradePwdConfirm, registerUiState.tradePwdConfirm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verifyCode, registerUiState.verifyCode)) {
            return false;
        }
        if (this.canValidateCode != registerUiState.canValidateCode) {
            return false;
        }
        if (this.canSubmit != registerUiState.canSubmit) {
            return false;
        }
        if (this.verifySuccess != registerUiState.verifySuccess) {
            return false;
        }
        // tickTime compares as a plain long, so each new countdown value yields an unequal state.
        if (this.tickTime != registerUiState.tickTime) {
            return false;
        }
        if (this.registerSuccess != registerUiState.registerSuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, registerUiState.error)) {
            return false;
        }
        if (this.showEmailError != registerUiState.showEmailError) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; the boolean steps add 1 or 0
        // and then multiply, so isLoading true starts result at 31 and false at 0.
        int result = (this.isLoading ? 1 : 0) * 31;
        result = androidx.compose.foundation.b_2.e(this.nickname, result, 31);
        result = androidx.compose.foundation.b_2.e(this.email, result, 31);
        result = androidx.compose.foundation.b_2.e(this.password, result, 31);
        result = androidx.compose.foundation.b_2.e(this.passwordConfirm, result, 31);
        result = androidx.compose.foundation.b_2.e(this.tradePwd, result, 31);
        result = androidx.compose.foundation.b_2.e(this.tradePwdConfirm, result, 31);
        result = androidx.compose.foundation.b_2.e(this.verifyCode, result, 31);
        result = (result + (this.canValidateCode ? 1 : 0)) * 31;
        result = (result + (this.canSubmit ? 1 : 0)) * 31;
        result = (result + (this.verifySuccess ? 1 : 0)) * 31;
        result = androidx.compose.material3.b_2.h(this.tickTime, result, 31);
        result = (result + (this.registerSuccess ? 1 : 0)) * 31;
        // The error model is folded in here; it is never null, because of the constructor and copy
        // checks.
        result = m6.a_2.f(this.error, result, 31);
        // The final field is added without a multiply, matching the last check in equals.
        return result + (this.showEmailError ? 1 : 0);
    }

    @Override
    public final String toString() {
        // password, passwordConfirm, tradePwd and tradePwdConfirm are printed as ***, so their
        // text never appears here, while nickname, email and verifyCode are printed as they stand.
        return a.g_2.q(new StringBuilder("RegisterUiState(isLoading=").append(this.isLoading).append(", nickname=")
                .append(this.nickname).append(", email=").append(this.email).append(", password=")
                .append("***").append(", passwordConfirm=").append("***")
                .append(", tradePwd=").append("***").append(", tradePwdConfirm=")
                .append("***").append(", verifyCode=").append(this.verifyCode)
                .append(", canValidateCode=").append(this.canValidateCode).append(", canSubmit=")
                .append(this.canSubmit).append(", VerifySuccess=").append(this.verifySuccess)
                .append(", tickTime=").append(this.tickTime).append(", registerSuccess=")
                .append(this.registerSuccess).append(", error=").append(this.error)
                .append(", showEmailError="), this.showEmailError, ')');
    }
}
