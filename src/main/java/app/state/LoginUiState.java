/*
 * Holds an immutable snapshot of a login form: the email and password, a verify code with its
 * availability and a tick time, an error count, visibility, remember and lock flags, and an error.
 * copy derives a new snapshot from an existing one under a bit mask. Fields that have no parameter
 * are reset to false, 0 or an empty string unless their bit is set. equals and hashCode cover
 * every field including the password, while toString hides the password.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LoginUiState {
    public final boolean isLoading;
    /**
     * A plain int with no bound in this class; copy can only keep it or reset it to 0.
     */
    public final int errorTimes;
    
    @NotNull
    public final String email;
    
    @NotNull
    public final String password;
    public final boolean visiblePwd;
    public final boolean accountRem;
    
    @NotNull
    public final String verifyCode;
    public final boolean canVerifyCode;
    /**
     * Compared and hashed as a primitive long; copy keeps it only when bit 0x100 is set and
     * otherwise resets it to 0.
     */
    public final long tickTime;
    public final boolean canLogin;
    public final boolean lockAccount;
    
    @NotNull
    public final ErrorModel error;
    
    /**
     * Stores the password as given; this class never masks it except when printing.
     */
    public LoginUiState(boolean isLoading, int errorTimes, @NotNull String email, @NotNull String password,
            boolean visiblePwd, boolean accountRem, @NotNull String verifyCode, boolean canVerifyCode,
            long tickTime, boolean canLogin, boolean lockAccount, @NotNull ErrorModel error) {
        super();
        this.isLoading = isLoading;
        this.errorTimes = errorTimes;
        this.email = email;
        this.password = password;
        this.visiblePwd = visiblePwd;
        this.accountRem = accountRem;
        this.verifyCode = verifyCode;
        this.canVerifyCode = canVerifyCode;
        this.tickTime = tickTime;
        this.canLogin = canLogin;
        this.lockAccount = lockAccount;
        this.error = error;
    }
    
    // A set bit in mask keeps the state's current value; a clear bit takes the argument.
    // Fields without an argument fall back to false, 0 or an empty string when their bit is clear.
    @NotNull
    public static LoginUiState copy(@NotNull LoginUiState state, boolean isLoading, String email,
            String password, boolean accountRem, boolean canLogin, boolean lockAccount, ErrorModel error,
            int mask) {
        // Bits: 1 isLoading, 2 errorTimes, 4 email, 8 password, 0x10 visiblePwd, 0x20 accountRem,
        // 0x40 verifyCode, 0x80 canVerifyCode, 0x100 tickTime, 0x200 canLogin, 0x400 lockAccount,
        // 0x800 error; all twelve together are 0xFFF.
        if ((mask & 1) != 0) {
            isLoading = state.isLoading;
        }
        // errorTimes has no parameter, so through copy the count can only be kept or zeroed, never
        // raised.
        int errorTimes = (mask & 2) != 0 ? state.errorTimes : 0;
        if ((mask & 4) != 0) {
            email = state.email;
        }
        if ((mask & 8) != 0) {
            password = state.password;
        }
        // visiblePwd has no parameter either, so any copy with bit 0x10 clear hides the password
        // again.
        boolean visiblePwd = (mask & 0x10) != 0 ? state.visiblePwd : false;
        if ((mask & 0x20) != 0) {
            accountRem = state.accountRem;
        }
        // verifyCode, canVerifyCode and tickTime all lack parameters; mask 0xE3F, which is 0xFFF
        // without 0x40, 0x80 and 0x100, empties the code, disables it and zeroes the tick time in
        // one call while keeping the rest.
        String verifyCode = (mask & 0x40) != 0 ? state.verifyCode : "";
        boolean canVerifyCode = (mask & 0x80) != 0 ? state.canVerifyCode : false;
        long tickTime = (mask & 0x100) != 0 ? state.tickTime : 0L;
        if ((mask & 0x200) != 0) {
            canLogin = state.canLogin;
        }
        if ((mask & 0x400) != 0) {
            lockAccount = state.lockAccount;
        }
        if ((mask & 0x800) != 0) {
            error = state.error;
        }
        return new LoginUiState(isLoading, errorTimes, email, password, visiblePwd, accountRem, verifyCode, canVerifyCode, tickTime, canLogin, lockAccount, error);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof LoginUiState)) { return false; }
        LoginUiState that = (LoginUiState) other;
        if (this.isLoading != that.isLoading) { return false; }
        if (this.errorTimes != that.errorTimes) { return false; }
        if (!Intrinsics.areEqual(this.email, that.email)) { return false; }
        if (!Intrinsics.areEqual(this.password, that.password)) { return false; }
        if (this.visiblePwd != that.visiblePwd) { return false; }
        if (this.accountRem != that.accountRem) { return false; }
        if (!Intrinsics.areEqual(this.verifyCode, that.verifyCode)) { return false; }
        if (this.canVerifyCode != that.canVerifyCode) { return false; }
        // Any change in tickTime makes two otherwise identical states unequal.
        if (this.tickTime != that.tickTime) { return false; }
        if (this.canLogin != that.canLogin) { return false; }
        if (this.lockAccount != that.lockAccount) { return false; }
        return Intrinsics.areEqual(this.error, that.error);
    }
    
    @Override
    public int hashCode() {
        int result = this.isLoading ? 1 : 0;
        result = 31 * result + Integer.hashCode(this.errorTimes);
        result = 31 * result + this.email.hashCode();
        // The password still feeds the hash even though toString leaves it out.
        result = 31 * result + this.password.hashCode();
        result = 31 * result + (this.visiblePwd ? 1 : 0);
        result = 31 * result + (this.accountRem ? 1 : 0);
        result = 31 * result + this.verifyCode.hashCode();
        result = 31 * result + (this.canVerifyCode ? 1 : 0);
        result = 31 * result + Long.hashCode(this.tickTime);
        result = 31 * result + (this.canLogin ? 1 : 0);
        result = 31 * result + (this.lockAccount ? 1 : 0);
        return 31 * result + this.error.hashCode();
    }
    
    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", errorTimes=");
        sb.append(this.errorTimes);
        sb.append(", email=");
        sb.append(this.email);
        // A fixed mask stands in place of the password so that printing a state never shows it;
        // the verify code, by contrast, is printed as is.
        sb.append(", password=");
        sb.append("***");
        sb.append(", visiblePwd=");
        sb.append(this.visiblePwd);
        sb.append(", accountRem=");
        sb.append(this.accountRem);
        sb.append(", verifyCode=");
        sb.append(this.verifyCode);
        sb.append(", canVerifyCode=");
        sb.append(this.canVerifyCode);
        sb.append(", tickTime=");
        sb.append(this.tickTime);
        sb.append(", canLogin=");
        sb.append(this.canLogin);
        sb.append(", lockAccount=");
        sb.append(this.lockAccount);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(')');
        return sb.toString();
    }
}
