/*
 * Holds an immutable snapshot of the main screen: loading and error, the user info, flags for a
 * KYC prompt, a login bulletin with its text and a pro award with its sheet, a sheet type, an
 * unread count, award settings and newbie progress. copy builds a new snapshot from an old one
 * under a bit mask. Getters expose most fields alongside the public fields. equals, hashCode and
 * toString cover all fourteen fields in declaration order.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.UserInfoModel;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MainUiState {
    public final boolean isLoading;
    
    @NotNull
    public final ErrorModel error;
    
    @NotNull
    public final UserInfoModel userInfo;
    /**
     * showKyc, showLoginBulletin and showProAward are independent flags; nothing here ties them to
     * userInfo or to loginBulletin.
     */
    public final boolean showKyc;
    public final boolean showLoginBulletin;
    
    @NotNull
    public final String loginBulletin;
    public final boolean showProAward;
    /**
     * showProAwardSheet is separate from showProAward and has neither a getter nor a copy
     * parameter.
     */
    public final boolean showProAwardSheet;
    
    @NotNull
    public final String sheetType;
    /**
     * A plain int with no range enforced here, so any value, negative included, passes through.
     */
    public final int unreadCount;
    public final boolean proAwardEnabled;
    /**
     * Kept as a double with no rounding or range check in this class.
     */
    public final double proAwardAmount;
    public final boolean isNewbie;
    public final int newbieStep;
    
    public MainUiState(boolean isLoading, @NotNull ErrorModel error, @NotNull UserInfoModel userInfo,
            boolean showKyc, boolean showLoginBulletin, @NotNull String loginBulletin,
            boolean showProAward, boolean showProAwardSheet, @NotNull String sheetType,
            int unreadCount, boolean proAwardEnabled, double proAwardAmount,
            boolean isNewbie, int newbieStep) {
        super();
        this.isLoading = isLoading;
        this.error = error;
        this.userInfo = userInfo;
        this.showKyc = showKyc;
        this.showLoginBulletin = showLoginBulletin;
        this.loginBulletin = loginBulletin;
        this.showProAward = showProAward;
        this.showProAwardSheet = showProAwardSheet;
        this.sheetType = sheetType;
        this.unreadCount = unreadCount;
        this.proAwardEnabled = proAwardEnabled;
        this.proAwardAmount = proAwardAmount;
        this.isNewbie = isNewbie;
        this.newbieStep = newbieStep;
    }
    
    // A set bit in mask keeps the state's current value; a clear bit takes the argument.
    // Fields without an argument fall back to false when their bit is clear.
    @NotNull
    public static MainUiState copy(@NotNull MainUiState state, ErrorModel error, UserInfoModel userInfo,
            boolean showKyc, boolean showLoginBulletin, String loginBulletin, boolean showProAward,
            String sheetType, int unreadCount, boolean proAwardEnabled, double proAwardAmount,
            boolean isNewbie, int newbieStep, int mask) {
        // Bits: 1 isLoading, 2 error, 4 userInfo, 8 showKyc, 0x10 showLoginBulletin, 0x20
        // loginBulletin, 0x40 showProAward, 0x80 showProAwardSheet, 0x100 sheetType, 0x200
        // unreadCount, 0x400 proAwardEnabled, 0x800 proAwardAmount, 0x1000 isNewbie, 0x2000
        // newbieStep; all fourteen together are 0x3FFF.
        boolean isLoading = (mask & 1) != 0 ? state.isLoading : false;
        if ((mask & 2) != 0) {
            error = state.error;
        }
        if ((mask & 4) != 0) {
            userInfo = state.userInfo;
        }
        if ((mask & 8) != 0) {
            showKyc = state.showKyc;
        }
        if ((mask & 0x10) != 0) {
            showLoginBulletin = state.showLoginBulletin;
        }
        if ((mask & 0x20) != 0) {
            loginBulletin = state.loginBulletin;
        }
        if ((mask & 0x40) != 0) {
            showProAward = state.showProAward;
        }
        // The sheet flag stays only with bit 0x80 set and otherwise closes; mask 0x3DFF updates
        // just unreadCount and, because 0x80 is set, leaves the sheet as it was.
        boolean showProAwardSheet = (mask & 0x80) != 0 ? state.showProAwardSheet : false;
        if ((mask & 0x100) != 0) {
            sheetType = state.sheetType;
        }
        if ((mask & 0x200) != 0) {
            unreadCount = state.unreadCount;
        }
        if ((mask & 0x400) != 0) {
            proAwardEnabled = state.proAwardEnabled;
        }
        if ((mask & 0x800) != 0) {
            proAwardAmount = state.proAwardAmount;
        }
        if ((mask & 0x1000) != 0) {
            isNewbie = state.isNewbie;
        }
        if ((mask & 0x2000) != 0) {
            newbieStep = state.newbieStep;
        }
        return new MainUiState(isLoading, error, userInfo, showKyc, showLoginBulletin, loginBulletin, showProAward, showProAwardSheet, sheetType, unreadCount, proAwardEnabled, proAwardAmount, isNewbie, newbieStep);
    }
    
    /**
     * Getters return the public fields unchanged; isLoading and isNewbie take the is prefix, and
     * none exist for showProAwardSheet, sheetType or unreadCount.
     */
    @NotNull
    public final ErrorModel getError() {
        return this.error;
    }
    
    @NotNull
    public final String getLoginBulletin() {
        return this.loginBulletin;
    }
    
    public final int getNewbieStep() {
        return this.newbieStep;
    }
    
    public final double getProAwardAmount() {
        return this.proAwardAmount;
    }
    
    public final boolean getProAwardEnabled() {
        return this.proAwardEnabled;
    }
    
    public final boolean getShowKyc() {
        return this.showKyc;
    }
    
    public final boolean getShowLoginBulletin() {
        return this.showLoginBulletin;
    }
    
    public final boolean getShowProAward() {
        return this.showProAward;
    }
    
    @NotNull
    public final UserInfoModel getUserInfo() {
        return this.userInfo;
    }
    
    public final boolean isLoading() {
        return this.isLoading;
    }
    
    public final boolean isNewbie() {
        return this.isNewbie;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof MainUiState)) { return false; }
        MainUiState that = (MainUiState) other;
        if (this.isLoading != that.isLoading) { return false; }
        if (!Intrinsics.areEqual(this.error, that.error)) { return false; }
        if (!Intrinsics.areEqual(this.userInfo, that.userInfo)) { return false; }
        if (this.showKyc != that.showKyc) { return false; }
        if (this.showLoginBulletin != that.showLoginBulletin) { return false; }
        if (!Intrinsics.areEqual(this.loginBulletin, that.loginBulletin)) { return false; }
        if (this.showProAward != that.showProAward) { return false; }
        if (this.showProAwardSheet != that.showProAwardSheet) { return false; }
        if (!Intrinsics.areEqual(this.sheetType, that.sheetType)) { return false; }
        if (this.unreadCount != that.unreadCount) { return false; }
        if (this.proAwardEnabled != that.proAwardEnabled) { return false; }
        // Double.compare rather than == keeps equality consistent with Double.hashCode: NaN equals
        // NaN, and 0.0 differs from -0.0.
        if (Double.compare(this.proAwardAmount, that.proAwardAmount) != 0) { return false; }
        if (this.isNewbie != that.isNewbie) { return false; }
        return this.newbieStep == that.newbieStep;
    }
    
    @Override
    public int hashCode() {
        // Uses the same order and 31 multiplier as equals, with Integer.hashCode and
        // Double.hashCode for the numbers, so equal states always hash alike.
        int result = this.isLoading ? 1 : 0;
        result = 31 * result + this.error.hashCode();
        result = 31 * result + this.userInfo.hashCode();
        result = 31 * result + (this.showKyc ? 1 : 0);
        result = 31 * result + (this.showLoginBulletin ? 1 : 0);
        result = 31 * result + this.loginBulletin.hashCode();
        result = 31 * result + (this.showProAward ? 1 : 0);
        result = 31 * result + (this.showProAwardSheet ? 1 : 0);
        result = 31 * result + this.sheetType.hashCode();
        result = 31 * result + Integer.hashCode(this.unreadCount);
        result = 31 * result + (this.proAwardEnabled ? 1 : 0);
        result = 31 * result + Double.hashCode(this.proAwardAmount);
        result = 31 * result + (this.isNewbie ? 1 : 0);
        return 31 * result + Integer.hashCode(this.newbieStep);
    }
    
    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints every field, including sheetType and unreadCount, which can be read here but have
        // no getters.
        sb.append("MainUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", userInfo=");
        sb.append(this.userInfo);
        sb.append(", showKyc=");
        sb.append(this.showKyc);
        sb.append(", showLoginBulletin=");
        sb.append(this.showLoginBulletin);
        sb.append(", loginBulletin=");
        sb.append(this.loginBulletin);
        sb.append(", showProAward=");
        sb.append(this.showProAward);
        sb.append(", showProAwardSheet=");
        sb.append(this.showProAwardSheet);
        sb.append(", sheetType=");
        sb.append(this.sheetType);
        sb.append(", unreadCount=");
        sb.append(this.unreadCount);
        sb.append(", proAwardEnabled=");
        sb.append(this.proAwardEnabled);
        sb.append(", proAwardAmount=");
        sb.append(this.proAwardAmount);
        sb.append(", isNewbie=");
        sb.append(this.isNewbie);
        sb.append(", newbieStep=");
        sb.append(this.newbieStep);
        sb.append(')');
        return sb.toString();
    }
}
