/*
 * Holds one immutable snapshot of a biometric screen: an error, a biometric model, the password
 * text and a success flag. New snapshots come from copy, which takes each field either from an
 * existing state or from an argument, as a bit mask decides. Both the constructor and copy reject
 * null references. equals and hashCode cover all four fields, while toString hides the password.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import com.py.hquc.hiwallet.model.BiometricModel;
import com.py.hquc.hiwallet.model.ErrorModel;

public final class BiometricUiState {
    public final BiometricModel biometricModel;
    public final ErrorModel error;
    /**
     * Stored exactly as passed in, but toString prints *** in its place.
     */
    public final String passwordText;
    public final boolean showSuccess;

    /**
     * Rejects a null error, model or password before any field is set; Intrinsics throws a
     * NullPointerException that names the parameter.
     */
    public BiometricUiState(ErrorModel error, BiometricModel biometricModel, String str, boolean z) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(biometricModel, "biometricModel");
        Intrinsics.checkNotNullParameter(str, "passwordText");
        this.error = error;
        this.biometricModel = biometricModel;
        this.passwordText = str;
        this.showSuccess = z;
    }

    /**
     * Bit mask i keeps fields from the source state: 1 keeps error, 2 biometricModel, 4
     * passwordText and 8 showSuccess, and a clear bit takes the matching argument instead. For
     * example, i = 6 keeps the source's model and password and takes error and showSuccess from
     * the arguments.
     */
    public static BiometricUiState copy(BiometricUiState biometricUiState, ErrorModel errorModel, BiometricModel biometricModel, String str, boolean z, int i) {
        if ((i & 1) != 0) {
            errorModel = biometricUiState.error;
        }
        if ((i & 2) != 0) {
            biometricModel = biometricUiState.biometricModel;
        }
        if ((i & 4) != 0) {
            str = biometricUiState.passwordText;
        }
        if ((i & 8) != 0) {
            z = biometricUiState.showSuccess;
        }
        // Throws NullPointerException on a null source state even when i is 0 and no field was
        // read from it.
        biometricUiState.getClass();
        // The chosen values are checked again here, so a null argument whose bit is clear fails
        // before construction.
        Intrinsics.checkNotNullParameter(errorModel, "error");
        Intrinsics.checkNotNullParameter(biometricModel, "biometricModel");
        Intrinsics.checkNotNullParameter(str, "passwordText");
        return new BiometricUiState(errorModel, biometricModel, str, z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiometricUiState)) {
            return false;
        }
        BiometricUiState biometricUiState = (BiometricUiState) obj;
        // areEqual treats two nulls as equal and otherwise calls equals on the first value.
        if (!Intrinsics.areEqual(this.error, biometricUiState.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.biometricModel, biometricUiState.biometricModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passwordText, biometricUiState.passwordText)) {
            return false;
        }
        return this.showSuccess == biometricUiState.showSuccess;
    }

    @Override
    public final int hashCode() {
        // Folds in error, then biometricModel, then passwordText, scaling by 31 at each step, and
        // adds 1 or 0 for showSuccess last without a further multiply.
        return androidx.compose.foundation.b_2.e(this.passwordText, (this.biometricModel.hashCode() + (this.error.hashCode() * 31)) * 31, 31) + (this.showSuccess ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BiometricUiState(error=");
        sb.append(this.error);
        sb.append(", biometricModel=");
        sb.append(this.biometricModel);
        sb.append(", passwordText=");
        // Because *** is appended instead of the field, the password text never appears in this
        // string, whatever its value.
        sb.append("***");
        sb.append(", showSuccess=");
        return a.g_2.q(sb, this.showSuccess, ')');
    }
}
