package app.state;

import com.py.hquc.hiwallet.model.VersionModel;

import app.nav.ComposeNodeHelper;
import runtime.Intrinsics;

public final class UpdateVersionUiState {

    public final int status;
    public final float progress;
    public final VersionModel versionModel;
    public final boolean showPermissionSetting;

    public UpdateVersionUiState(int status, float progress, VersionModel versionModel, boolean showPermissionSetting) {
        Intrinsics.checkNotNullParameter(versionModel, "versionModel");
        this.status = status;
        this.progress = progress;
        this.versionModel = versionModel;
        this.showPermissionSetting = showPermissionSetting;
    }

    // Each set bit in mask keeps the source's value for that field.
    public static UpdateVersionUiState copy(UpdateVersionUiState source, int status, float progress, VersionModel versionModel, boolean showPermissionSetting, int mask) {
        int newStatus = (mask & 1) != 0 ? source.status : status;
        float newProgress = (mask & 2) != 0 ? source.progress : progress;
        VersionModel newVersionModel = (mask & 4) != 0 ? source.versionModel : versionModel;
        boolean newShowPermissionSetting = (mask & 8) != 0 ? source.showPermissionSetting : showPermissionSetting;
        source.getClass();
        Intrinsics.checkNotNullParameter(newVersionModel, "versionModel");
        return new UpdateVersionUiState(newStatus, newProgress, newVersionModel, newShowPermissionSetting);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateVersionUiState)) {
            return false;
        }
        UpdateVersionUiState updateVersionUiState = (UpdateVersionUiState) obj;
        if (this.status != updateVersionUiState.status) {
            return false;
        }
        if (Float.compare(this.progress, updateVersionUiState.progress) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.versionModel, updateVersionUiState.versionModel)) {
            return false;
        }
        return this.showPermissionSetting == updateVersionUiState.showPermissionSetting;
    }

    @Override
    public final int hashCode() {
        return (this.showPermissionSetting ? 1 : 0) + ((this.versionModel.hashCode() + ComposeNodeHelper.hashFloat(this.progress, Integer.hashCode(this.status) * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UpdateVersionUiState(status=");
        sb.append(this.status);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", versionModel=");
        sb.append(this.versionModel);
        sb.append(", showPermissionSetting=");
        return ComposeNodeHelper.appendEnd(sb, this.showPermissionSetting, ')');
    }
}
