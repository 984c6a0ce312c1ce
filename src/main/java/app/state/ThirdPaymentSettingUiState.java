package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.PaymentSettingModel;
import com.py.hquc.hiwallet.model.UserInfoModel;

import app.nav.ComposeNodeHelper;
import hashing.HashCodes;
import runtime.Checks;

public final class ThirdPaymentSettingUiState {

    public final PaymentSettingModel model;

    public final UserInfoModel userInfo;

    public final ErrorModel error;

    public final boolean isLoading;

    public ThirdPaymentSettingUiState(PaymentSettingModel model, UserInfoModel userInfo, ErrorModel error, boolean isLoading) {
        Checks.checkParameterNotNull(model, "model");
        Checks.checkParameterNotNull(userInfo, "userInfo");
        Checks.checkParameterNotNull(error, "error");
        this.model = model;
        this.userInfo = userInfo;
        this.error = error;
        this.isLoading = isLoading;
    }

    // Each bit of mask keeps the current value of the matching field instead of the new one.
    public static ThirdPaymentSettingUiState copy(ThirdPaymentSettingUiState state, PaymentSettingModel paymentSettingModel, UserInfoModel userInfoModel, ErrorModel errorModel, boolean loading, int mask) {
        if ((mask & 1) != 0) {
            paymentSettingModel = state.model;
        }
        if ((mask & 2) != 0) {
            userInfoModel = state.userInfo;
        }
        if ((mask & 4) != 0) {
            errorModel = state.error;
        }
        if ((mask & 8) != 0) {
            loading = state.isLoading;
        }
        Checks.checkParameterNotNull(paymentSettingModel, "model");
        Checks.checkParameterNotNull(userInfoModel, "userInfo");
        Checks.checkParameterNotNull(errorModel, "error");
        return new ThirdPaymentSettingUiState(paymentSettingModel, userInfoModel, errorModel, loading);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThirdPaymentSettingUiState)) {
            return false;
        }
        ThirdPaymentSettingUiState other = (ThirdPaymentSettingUiState) obj;
        PaymentSettingModel otherModel = other.model;
        PaymentSettingModel ownModel = this.model;
        if (!Checks.areEqual(ownModel, otherModel)) {
            return false;
        }
        UserInfoModel otherUserInfo = other.userInfo;
        UserInfoModel ownUserInfo = this.userInfo;
        if (!Checks.areEqual(ownUserInfo, otherUserInfo)) {
            return false;
        }
        ErrorModel otherError = other.error;
        ErrorModel ownError = this.error;
        if (!Checks.areEqual(ownError, otherError)) {
            return false;
        }
        boolean otherLoading = other.isLoading;
        boolean ownLoading = this.isLoading;
        return ownLoading == otherLoading;
    }

    @Override
    // java.lang.Object
    public final int hashCode() {
        int result = this.model.hashCode() * 31;
        UserInfoModel userInfoModel = this.userInfo;
        int withError = HashCodes.combine(this.error, (userInfoModel.hashCode() + result) * 31, 31);
        int loadingHash = this.isLoading ? 1 : 0;
        return withError + loadingHash;
    }

    @Override
    // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("ThirdPaymentSettingUiState(model=");
        sb.append(this.model);
        sb.append(", userInfo=");
        sb.append(this.userInfo);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", isLoading=");
        return ComposeNodeHelper.appendLast(sb, this.isLoading, ')');
    }
}
