package app.state;

import android.graphics.Bitmap;
import android.net.Uri;

import com.py.hquc.hiwallet.model.ErrorModel;

import app.nav.ComposeNodeHelper;
import runtime.Checks;

public final class MyAccountUiState {

    public final ErrorModel error;

    public final Bitmap qrcode;

    public final String displayTxt;

    public final Uri qrcodeUri;

    public final boolean saveSuccess;

    public final String barcode;

    public final boolean showPermissionSetting;

    public MyAccountUiState(ErrorModel error, Bitmap qrcode, String displayTxt, Uri qrcodeUri, boolean saveSuccess, String barcode, boolean showPermissionSetting) {
        Checks.checkParameterNotNull(error, "error");
        Checks.checkParameterNotNull(displayTxt, "displayTxt");
        Checks.checkParameterNotNull(barcode, "barcode");
        this.error = error;
        this.qrcode = qrcode;
        this.displayTxt = displayTxt;
        this.qrcodeUri = qrcodeUri;
        this.saveSuccess = saveSuccess;
        this.barcode = barcode;
        this.showPermissionSetting = showPermissionSetting;
    }

    // Each bit of mask keeps the current value of the matching field instead of the new one.
    public static MyAccountUiState copy(MyAccountUiState state, ErrorModel newError, Bitmap newQrcode, String newDisplayTxt, Uri newQrcodeUri, boolean newSaveSuccess, String newBarcode, boolean newShowPermissionSetting, int mask) {
        ErrorModel error = (mask & 1) != 0 ? state.error : newError;
        Bitmap qrcode = (mask & 2) != 0 ? state.qrcode : newQrcode;
        String displayTxt = (mask & 4) != 0 ? state.displayTxt : newDisplayTxt;
        Uri qrcodeUri = (mask & 8) != 0 ? state.qrcodeUri : newQrcodeUri;
        boolean saveSuccess = (mask & 16) != 0 ? state.saveSuccess : newSaveSuccess;
        String barcode = (mask & 32) != 0 ? state.barcode : newBarcode;
        boolean showPermissionSetting = (mask & 64) != 0 ? state.showPermissionSetting : newShowPermissionSetting;
        Checks.checkParameterNotNull(error, "error");
        Checks.checkParameterNotNull(displayTxt, "displayTxt");
        Checks.checkParameterNotNull(barcode, "barcode");
        return new MyAccountUiState(error, qrcode, displayTxt, qrcodeUri, saveSuccess, barcode, showPermissionSetting);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyAccountUiState)) {
            return false;
        }
        MyAccountUiState other = (MyAccountUiState) obj;
        ErrorModel otherError = other.error;
        ErrorModel ownError = this.error;
        if (!Checks.areEqual(ownError, otherError)) {
            return false;
        }
        Bitmap otherQrcode = other.qrcode;
        Bitmap ownQrcode = this.qrcode;
        if (!Checks.areEqual(ownQrcode, otherQrcode)) {
            return false;
        }
        String otherDisplayTxt = other.displayTxt;
        String ownDisplayTxt = this.displayTxt;
        if (!Checks.areEqual(ownDisplayTxt, otherDisplayTxt)) {
            return false;
        }
        Uri otherQrcodeUri = other.qrcodeUri;
        Uri ownQrcodeUri = this.qrcodeUri;
        if (!Checks.areEqual(ownQrcodeUri, otherQrcodeUri)) {
            return false;
        }
        boolean otherSaveSuccess = other.saveSuccess;
        boolean ownSaveSuccess = this.saveSuccess;
        if (ownSaveSuccess != otherSaveSuccess) {
            return false;
        }
        String otherBarcode = other.barcode;
        String ownBarcode = this.barcode;
        if (!Checks.areEqual(ownBarcode, otherBarcode)) {
            return false;
        }
        boolean otherShowPermissionSetting = other.showPermissionSetting;
        boolean ownShowPermissionSetting = this.showPermissionSetting;
        return ownShowPermissionSetting == otherShowPermissionSetting;
    }

    @Override
    // java.lang.Object
    public final int hashCode() {
        ErrorModel errorModel = this.error;
        int result = errorModel.hashCode() * 31;
        Bitmap bitmap = this.qrcode;
        int withDisplayTxt = androidx.compose.foundation.b_2.e(this.displayTxt, (result + (bitmap == null ? 0 : bitmap.hashCode())) * 31, 31);
        Uri uri = this.qrcodeUri;
        int withQrcodeUri = (withDisplayTxt + (uri == null ? 0 : uri.hashCode())) * 31;
        int saveSuccessHash = this.saveSuccess ? 1 : 0;
        int withBarcode = androidx.compose.foundation.b_2.e(this.barcode, (withQrcodeUri + saveSuccessHash) * 31, 31);
        int permissionHash = this.showPermissionSetting ? 1 : 0;
        return withBarcode + permissionHash;
    }

    @Override
    // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("MyAccountUiState(error=");
        sb.append(this.error);
        sb.append(", qrcode=");
        sb.append(this.qrcode);
        sb.append(", displayTxt=");
        sb.append(this.displayTxt);
        sb.append(", qrcodeUri=");
        sb.append(this.qrcodeUri);
        sb.append(", saveSuccess=");
        sb.append(this.saveSuccess);
        sb.append(", barcode=");
        sb.append(this.barcode);
        sb.append(", showPermissionSetting=");
        return ComposeNodeHelper.appendLast(sb, this.showPermissionSetting, ')');
    }
}
