/*
 * Holds an immutable snapshot of a trade password change form: three password inputs, loading,
 * submit-enabled and success flags, and an error. A new snapshot is made through copy, which takes
 * each field either from the old state or from its argument as the mask says, so callers change a
 * few fields and keep the rest. equals and hashCode cover all seven fields, while toString hides
 * the three password values.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import kotlin.jvm.internal.Intrinsics;

public final class EditTradePwdUiState {
    public final boolean isLoading;
    public final String originalPwd;
    public final String newPwd;
    public final String newPwdConfirm;
    public final boolean canSubmit;
    public final boolean editSuccess;
    public final ErrorModel error;

    /**
     * Only the three strings and error are checked; a null in any of them is rejected with an
     * exception before any field is set, so every instance holds non-null object values.
     */
    public EditTradePwdUiState(boolean isLoading, String originalPwd, String newPwd, String newPwdConfirm, boolean canSubmit, boolean editSuccess, ErrorModel error) {
        Intrinsics.checkNotNullParameter(originalPwd, "originalPwd");
        Intrinsics.checkNotNullParameter(newPwd, "newPwd");
        Intrinsics.checkNotNullParameter(newPwdConfirm, "newPwdConfirm");
        Intrinsics.checkNotNullParameter(error, "error");
        this.isLoading = isLoading;
        this.originalPwd = originalPwd;
        this.newPwd = newPwd;
        this.newPwdConfirm = newPwdConfirm;
        this.canSubmit = canSubmit;
        this.editSuccess = editSuccess;
        this.error = error;
    }

    // Each bit set in mask keeps the matching field of state instead of the given argument.
    public static EditTradePwdUiState copy(EditTradePwdUiState state, boolean isLoading, String originalPwd, String newPwd, String newPwdConfirm, boolean canSubmit, boolean editSuccess, ErrorModel error, int mask) {
        // Bits follow constructor order: 1 isLoading, 2 originalPwd, 4 newPwd, 8 newPwdConfirm, 16
        // canSubmit, 32 editSuccess, 64 error. For example mask 125 (127 minus 2) keeps everything
        // but originalPwd, which comes from the argument.
        if ((mask & 1) != 0) {
            isLoading = state.isLoading;
        }
        boolean newIsLoading = isLoading;
        if ((mask & 2) != 0) {
            originalPwd = state.originalPwd;
        }
        String newOriginalPwd = originalPwd;
        if ((mask & 4) != 0) {
            newPwd = state.newPwd;
        }
        String newNewPwd = newPwd;
        if ((mask & 8) != 0) {
            newPwdConfirm = state.newPwdConfirm;
        }
        String newNewPwdConfirm = newPwdConfirm;
        if ((mask & 16) != 0) {
            canSubmit = state.canSubmit;
        }
        boolean newCanSubmit = canSubmit;
        if ((mask & 32) != 0) {
            editSuccess = state.editSuccess;
        }
        boolean newEditSuccess = editSuccess;
        if ((mask & 64) != 0) {
            error = state.error;
        }
        // With mask 0 nothing above reads state, so this call is what still makes a null state
        // fail.
        state.getClass();
        Intrinsics.checkNotNullParameter(newOriginalPwd, "originalPwd");
        Intrinsics.checkNotNullParameter(newNewPwd, "newPwd");
        Intrinsics.checkNotNullParameter(newNewPwdConfirm, "newPwdConfirm");
        Intrinsics.checkNotNullParameter(error, "error");
        return new EditTradePwdUiState(newIsLoading, newOriginalPwd, newNewPwd, newNewPwdConfirm, newCanSubmit, newEditSuccess, error);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EditTradePwdUiState) {
                EditTradePwdUiState other = (EditTradePwdUiState) obj;
                // Strings and error go through Intrinsics.areEqual, which calls equals, so
                // passwords are compared by their text even though toString never prints it.
                if (!(this.isLoading == other.isLoading && Intrinsics.areEqual(this.originalPwd, other.originalPwd) && Intrinsics.areEqual(this.newPwd, other.newPwd) && Intrinsics.areEqual(this.newPwdConfirm, other.newPwdConfirm) && this.canSubmit == other.canSubmit && this.editSuccess == other.editSuccess && Intrinsics.areEqual(this.error, other.error))) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in the same order equals checks them, each step multiplying by 31;
        // error is added last without a further multiply, so equal states give equal hashes.
        int result = (this.isLoading ? 1 : 0) * 31;
        result = androidx.compose.foundation.b_2.e(this.originalPwd, result, 31);
        result = androidx.compose.foundation.b_2.e(this.newPwd, result, 31);
        result = androidx.compose.foundation.b_2.e(this.newPwdConfirm, result, 31);
        result = (result + (this.canSubmit ? 1 : 0)) * 31;
        result = (result + (this.editSuccess ? 1 : 0)) * 31;
        return this.error.hashCode() + result;
    }

    @Override
    public String toString() {
        // The three passwords print as fixed asterisks, so a logged state never shows their text.
        return "EditTradePwdUiState(isLoading=" + this.isLoading + ", originalPwd=" + "***" + ", newPwd=" + "***" + ", newPwdConfirm=" + "***" + ", canSubmit=" + this.canSubmit + ", editSuccess=" + this.editSuccess + ", error=" + this.error + ')';
    }
}
