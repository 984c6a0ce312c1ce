package app.state;

import com.py.hquc.hiwallet.model.CUsedAccountModel;
import com.py.hquc.hiwallet.model.ErrorModel;

import app.nav.ComposeNodeHelper;
import runtime.Intrinsics;

public final class CUsedAddUiState {

    public final ErrorModel error;
    public final CUsedAccountModel model;
    public final boolean canChange;
    public final boolean showAddSuccess;
    public final boolean canSubmit;
    public final boolean showPermissionSetting;

    public CUsedAddUiState(ErrorModel error, CUsedAccountModel model, boolean canChange, boolean showAddSuccess, boolean canSubmit, boolean showPermissionSetting) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(model, "model");
        this.error = error;
        this.model = model;
        this.canChange = canChange;
        this.showAddSuccess = showAddSuccess;
        this.canSubmit = canSubmit;
        this.showPermissionSetting = showPermissionSetting;
    }

    // Each set bit in mask keeps the source's value for that field.
    public static CUsedAddUiState copy(CUsedAddUiState source, ErrorModel error, CUsedAccountModel model, boolean canChange, boolean showAddSuccess, boolean canSubmit, boolean showPermissionSetting, int mask) {
        ErrorModel newError = (mask & 1) != 0 ? source.error : error;
        CUsedAccountModel newModel = (mask & 2) != 0 ? source.model : model;
        boolean newCanChange = (mask & 4) != 0 ? source.canChange : canChange;
        boolean newShowAddSuccess = (mask & 8) != 0 ? source.showAddSuccess : showAddSuccess;
        boolean newCanSubmit = (mask & 16) != 0 ? source.canSubmit : canSubmit;
        boolean newShowPermissionSetting = (mask & 32) != 0 ? source.showPermissionSetting : showPermissionSetting;
        source.getClass();
        Intrinsics.checkNotNullParameter(newError, "error");
        Intrinsics.checkNotNullParameter(newModel, "model");
        return new CUsedAddUiState(newError, newModel, newCanChange, newShowAddSuccess, newCanSubmit, newShowPermissionSetting);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CUsedAddUiState)) {
            return false;
        }
        CUsedAddUiState cUsedAddUiState = (CUsedAddUiState) obj;
        if (!Intrinsics.areEqual(this.error, cUsedAddUiState.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, cUsedAddUiState.model)) {
            return false;
        }
        if (this.canChange != cUsedAddUiState.canChange) {
            return false;
        }
        if (this.showAddSuccess != cUsedAddUiState.showAddSuccess) {
            return false;
        }
        if (this.canSubmit != cUsedAddUiState.canSubmit) {
            return false;
        }
        return this.showPermissionSetting == cUsedAddUiState.showPermissionSetting;
    }

    @Override
    public final int hashCode() {
        return (this.showPermissionSetting ? 1 : 0) + ((((this.model.hashCode() + (this.error.hashCode() * 31)) * 31 + (this.canChange ? 1 : 0)) * 31 + (this.showAddSuccess ? 1 : 0)) * 31 + (this.canSubmit ? 1 : 0)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CUsedAddUiState(error=");
        sb.append(this.error);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", canChange=");
        sb.append(this.canChange);
        sb.append(", showAddSuccess=");
        sb.append(this.showAddSuccess);
        sb.append(", canSubmit=");
        sb.append(this.canSubmit);
        sb.append(", showPermissionSetting=");
        return ComposeNodeHelper.appendEnd(sb, this.showPermissionSetting, ')');
    }
}
