/*
 * Holds the QR code screen state: a wallet list, a QR code list, a Uri that may be null, an error,
 * and flags named saveSuccess and showPermissionSetting. The constructor rejects null for both
 * lists and the error, leaving qrcodeUri as the only nullable field. copy$default builds a changed
 * instance by taking each field from the source state or from its arguments. equals and hashCode
 * cover all six fields, and the lists compare through their own equals.
 */
package app.state;

import android.net.Uri;

import com.py.hquc.hiwallet.model.ErrorModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class QrcodeUiState {
   /**
    * Both lists are raw List types and are stored by reference without copying, so if the caller's
    * list changes, this state's list changes too.
    */
   public final List walletList;
   public final List qrcodeList;
   /**
    * qrcodeUri has no null check; a null value is handled in both hashCode and equals.
    */
   public final Uri qrcodeUri;
   public final ErrorModel error;
   public final boolean saveSuccess;
   public final boolean showPermissionSetting;

   public QrcodeUiState(List walletList, List qrcodeList, Uri qrcodeUri, ErrorModel error, boolean saveSuccess, boolean showPermissionSetting) {
      super();
      Intrinsics.checkNotNullParameter(walletList, "walletList");
      Intrinsics.checkNotNullParameter(qrcodeList, "qrcodeList");
      Intrinsics.checkNotNullParameter(error, "error");
      this.walletList = walletList;
      this.qrcodeList = qrcodeList;
      this.qrcodeUri = qrcodeUri;
      this.error = error;
      this.saveSuccess = saveSuccess;
      this.showPermissionSetting = showPermissionSetting;
   }

   // Every bit set in mask keeps the matching value of state instead of the given one.
   public static QrcodeUiState copy$default(QrcodeUiState state, List walletList, ArrayList qrcodeList, Uri qrcodeUri, ErrorModel error, boolean saveSuccess, boolean showPermissionSetting, int mask) {
      // Bits run 1 walletList, 2 qrcodeList, 4 qrcodeUri, 8 error, 16 saveSuccess and 32
      // showPermissionSetting. Mask 59 (every bit except 4) replaces only qrcodeUri, which may be
      // set to null. The qrcodeList argument is typed ArrayList, so a replacement list must be an
      // ArrayList.
      List wallets = (mask & 1) != 0 ? state.walletList : walletList;
      List qrcodes = (mask & 2) != 0 ? state.qrcodeList : qrcodeList;
      Uri uri = (mask & 4) != 0 ? state.qrcodeUri : qrcodeUri;
      ErrorModel newError = (mask & 8) != 0 ? state.error : error;
      boolean newSaveSuccess = (mask & 16) != 0 ? state.saveSuccess : saveSuccess;
      boolean newShowPermissionSetting = (mask & 32) != 0 ? state.showPermissionSetting : showPermissionSetting;
      Intrinsics.checkNotNullParameter(wallets, "walletList");
      Intrinsics.checkNotNullParameter(qrcodes, "qrcodeList");
      Intrinsics.checkNotNullParameter(newError, "error");
      return new QrcodeUiState(wallets, qrcodes, uri, newError, newSaveSuccess, newShowPermissionSetting);
   }

   @Override
   public final String toString() {
      return a.g_2.q(new StringBuilder("QrcodeUiState(walletList=").append(this.walletList).append(", qrcodeList=").append(this.qrcodeList).append(", qrcodeUri=").append(this.qrcodeUri).append(", error=").append(this.error).append(", saveSuccess=").append(this.saveSuccess).append(", showPermissionSetting="), this.showPermissionSetting, ')');
   }

   @Override
   public final int hashCode() {
      int result = this.walletList.hashCode() * 31;
      result = androidx.compose.material3.b_2.j(this.qrcodeList, result, 31);
      Uri uri = this.qrcodeUri;
      // A null qrcodeUri adds 0 instead of calling hashCode, which matches equals treating two
      // nulls as equal.
      result = (result + (uri == null ? 0 : uri.hashCode())) * 31;
      result = m6.a_2.f(this.error, result, 31);
      result = (result + (this.saveSuccess ? 1 : 0)) * 31;
      return result + (this.showPermissionSetting ? 1 : 0);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof QrcodeUiState)) {
         return false;
      } else {
         QrcodeUiState state = (QrcodeUiState)other;
         if (!Intrinsics.areEqual(this.walletList, state.walletList)) {
            return false;
         } else if (!Intrinsics.areEqual(this.qrcodeList, state.qrcodeList)) {
            return false;
         } else if (!Intrinsics.areEqual(this.qrcodeUri, state.qrcodeUri)) {
            return false;
         } else if (!Intrinsics.areEqual(this.error, state.error)) {
            return false;
         } else if (this.saveSuccess != state.saveSuccess) {
            return false;
         } else {
            return this.showPermissionSetting == state.showPermissionSetting;
         }
      }
   }

   /**
    * Only walletList, error, saveSuccess and showPermissionSetting have getters; the other fields
    * are read directly as public finals.
    */
   public final List getWalletList() {
      return this.walletList;
   }

   public final ErrorModel getError() {
      return this.error;
   }

   public final boolean getSaveSuccess() {
      return this.saveSuccess;
   }

   public final boolean getShowPermissionSetting() {
      return this.showPermissionSetting;
   }
}
