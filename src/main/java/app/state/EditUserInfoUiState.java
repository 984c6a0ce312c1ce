package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.UserInfoModel;
import kotlin.jvm.internal.Intrinsics;

/** State of the nickname and avatar screen: the profile being edited, whether it can be saved, loading and error. */
public final class EditUserInfoUiState {
    public final boolean isLoading;
    public final UserInfoModel userInfo;
    public final boolean canSave;
    public final ErrorModel error;

    public EditUserInfoUiState(boolean isLoading, UserInfoModel userInfo, boolean canSave, ErrorModel error) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(error, "error");
        this.isLoading = isLoading;
        this.userInfo = userInfo;
        this.canSave = canSave;
        this.error = error;
    }

    // Each bit set in mask keeps the matching field of state instead of the given argument.
    public static EditUserInfoUiState copy$default(EditUserInfoUiState state, boolean isLoading, UserInfoModel userInfo, boolean canSave, ErrorModel error, int mask) {
        if ((mask & 1) != 0) {
            isLoading = state.isLoading;
        }
        if ((mask & 2) != 0) {
            userInfo = state.userInfo;
        }
        if ((mask & 4) != 0) {
            canSave = state.canSave;
        }
        if ((mask & 8) != 0) {
            error = state.error;
        }
        return new EditUserInfoUiState(isLoading, userInfo, canSave, error);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditUserInfoUiState)) {
            return false;
        }
        EditUserInfoUiState other = (EditUserInfoUiState) obj;
        return this.isLoading == other.isLoading && Intrinsics.areEqual(this.userInfo, other.userInfo) && this.canSave == other.canSave && Intrinsics.areEqual(this.error, other.error);
    }

    @Override
    public int hashCode() {
        int result = (this.isLoading ? 1 : 0) * 31;
        result = (this.userInfo.hashCode() + result) * 31;
        result = (result + (this.canSave ? 1 : 0)) * 31;
        return this.error.hashCode() + result;
    }

    @Override
    public String toString() {
        return "EditUserInfoUiState(isLoading=" + this.isLoading + ", userInfo=" + this.userInfo + ", canSave=" + this.canSave + ", error=" + this.error + ')';
    }
}
