package app.state;

import com.py.hquc.hiwallet.model.CUsedAccountModel;
import com.py.hquc.hiwallet.model.ErrorModel;

import app.nav.ComposeNodeHelper;
import runtime.Intrinsics;

public final class CUsedEditUiState {

    public final ErrorModel error;
    public final CUsedAccountModel model;
    public final boolean showSaveSuccess;
    public final boolean showDelete;

    public CUsedEditUiState(ErrorModel error, CUsedAccountModel model, boolean showSaveSuccess, boolean showDelete) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(model, "model");
        this.error = error;
        this.model = model;
        this.showSaveSuccess = showSaveSuccess;
        this.showDelete = showDelete;
    }

    // Each set bit in mask keeps the source's value for that field.
    public static CUsedEditUiState copy(CUsedEditUiState source, ErrorModel error, CUsedAccountModel model, boolean showSaveSuccess, boolean showDelete, int mask) {
        ErrorModel newError = (mask & 1) != 0 ? source.error : error;
        CUsedAccountModel newModel = (mask & 2) != 0 ? source.model : model;
        boolean newShowSaveSuccess = (mask & 4) != 0 ? source.showSaveSuccess : showSaveSuccess;
        boolean newShowDelete = (mask & 8) != 0 ? source.showDelete : showDelete;
        source.getClass();
        Intrinsics.checkNotNullParameter(newError, "error");
        Intrinsics.checkNotNullParameter(newModel, "model");
        return new CUsedEditUiState(newError, newModel, newShowSaveSuccess, newShowDelete);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CUsedEditUiState)) {
            return false;
        }
        CUsedEditUiState cUsedEditUiState = (CUsedEditUiState) obj;
        if (!Intrinsics.areEqual(this.error, cUsedEditUiState.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, cUsedEditUiState.model)) {
            return false;
        }
        if (this.showSaveSuccess != cUsedEditUiState.showSaveSuccess) {
            return false;
        }
        return this.showDelete == cUsedEditUiState.showDelete;
    }

    @Override
    public final int hashCode() {
        return (this.showDelete ? 1 : 0) + ((this.model.hashCode() + (this.error.hashCode() * 31)) * 31 + (this.showSaveSuccess ? 1 : 0)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CUsedEditUiState(error=");
        sb.append(this.error);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", showSaveSuccess=");
        sb.append(this.showSaveSuccess);
        sb.append(", showDelete=");
        return ComposeNodeHelper.appendEnd(sb, this.showDelete, ')');
    }
}
