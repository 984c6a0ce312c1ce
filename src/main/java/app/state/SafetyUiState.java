package app.state;

import app.nav.ComposeNodeHelper;
import modifiers.LayoutHelpers;
import kotlin.jvm.internal.Intrinsics;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.UserInfoModel;

public final class SafetyUiState {
    public final ErrorModel error;
    public final boolean isBiometricLogin;
    public final boolean isBiometricTrade;
    public final boolean isLoading;
    public final boolean showKyc;
    public final boolean showLogout;
    public final UserInfoModel userInfo;

    public SafetyUiState(boolean isLoading, ErrorModel error, UserInfoModel userInfo, boolean showLogout, boolean showKyc, boolean isBiometricLogin, boolean isBiometricTrade) {
        this.isLoading = isLoading;
        this.error = error;
        this.userInfo = userInfo;
        this.showLogout = showLogout;
        this.showKyc = showKyc;
        this.isBiometricLogin = isBiometricLogin;
        this.isBiometricTrade = isBiometricTrade;
    }

    // A set bit in mask keeps the current value; isLoading otherwise falls back to false.
    public static SafetyUiState copy$default(SafetyUiState safetyUiState, ErrorModel error, UserInfoModel userInfo, boolean showLogout, boolean showKyc, boolean isBiometricLogin, boolean isBiometricTrade, int mask) {
        boolean newIsLoading;
        ErrorModel newError;
        UserInfoModel newUserInfo;
        boolean newShowLogout;
        boolean newShowKyc;
        boolean newIsBiometricLogin;
        boolean newIsBiometricTrade;
        if ((mask & 1) != 0) {
            newIsLoading = safetyUiState.isLoading;
        } else {
            newIsLoading = false;
        }
        if ((mask & 2) != 0) {
            newError = safetyUiState.error;
        } else {
            newError = error;
        }
        if ((mask & 4) != 0) {
            newUserInfo = safetyUiState.userInfo;
        } else {
            newUserInfo = userInfo;
        }
        if ((mask & 8) != 0) {
            newShowLogout = safetyUiState.showLogout;
        } else {
            newShowLogout = showLogout;
        }
        if ((mask & 16) != 0) {
            newShowKyc = safetyUiState.showKyc;
        } else {
            newShowKyc = showKyc;
        }
        if ((mask & 32) != 0) {
            newIsBiometricLogin = safetyUiState.isBiometricLogin;
        } else {
            newIsBiometricLogin = isBiometricLogin;
        }
        if ((mask & 64) != 0) {
            newIsBiometricTrade = safetyUiState.isBiometricTrade;
        } else {
            newIsBiometricTrade = isBiometricTrade;
        }
        safetyUiState.getClass();
        Intrinsics.checkNotNullParameter(newError, "error");
        Intrinsics.checkNotNullParameter(newUserInfo, "userInfo");
        return new SafetyUiState(newIsLoading, newError, newUserInfo, newShowLogout, newShowKyc, newIsBiometricLogin, newIsBiometricTrade);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SafetyUiState)) {
            return false;
        }
        SafetyUiState safetyUiState = (SafetyUiState) obj;
        if (this.isLoading != safetyUiState.isLoading || !Intrinsics.areEqual(this.error, safetyUiState.error) || !Intrinsics.areEqual(this.userInfo, safetyUiState.userInfo) || this.showLogout != safetyUiState.showLogout || this.showKyc != safetyUiState.showKyc || this.isBiometricLogin != safetyUiState.isBiometricLogin || this.isBiometricTrade != safetyUiState.isBiometricTrade) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = (this.isLoading ? 1 : 0) * 31;
        result = LayoutHelpers.combineHash(this.error, result, 31);
        result = (this.userInfo.hashCode() + result) * 31;
        result = (result + (this.showLogout ? 1 : 0)) * 31;
        result = (result + (this.showKyc ? 1 : 0)) * 31;
        result = (result + (this.isBiometricLogin ? 1 : 0)) * 31;
        return result + (this.isBiometricTrade ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SafetyUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", userInfo=");
        sb.append(this.userInfo);
        sb.append(", showLogout=");
        sb.append(this.showLogout);
        sb.append(", showKyc=");
        sb.append(this.showKyc);
        sb.append(", isBiometricLogin=");
        sb.append(this.isBiometricLogin);
        sb.append(", isBiometricTrade=");
        return ComposeNodeHelper.appendAndClose(sb, this.isBiometricTrade, ')');
    }
}
