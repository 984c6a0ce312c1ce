/*
 * Holds the change-login-password form: a loading flag, the current password, the new password and
 * its confirmation as strings, a submit-enabled flag, a success flag and an error. All fields are
 * fixed at construction, and every edit produces a new instance through copy$default. toString
 * prints "***" in place of the three password strings. equals and hashCode still use their real
 * contents, so two states with different passwords are unequal even though they print the same.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import kotlin.jvm.internal.Intrinsics;

public final class EditLoginPwdUiState {
   public final boolean isLoading;
   public final String originalPwd;
   public final String newPwd;
   public final String newPwdConfirm;
   public final boolean canSubmit;
   public final boolean editSuccess;
   public final ErrorModel error;

   public EditLoginPwdUiState(boolean isLoading, String originalPwd, String newPwd, String newPwdConfirm, boolean canSubmit, boolean editSuccess, ErrorModel error) {
      super();
      // Only null is rejected here; empty strings are stored as given.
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

   // Every bit set in mask keeps the matching value of state instead of the given one.
   public static EditLoginPwdUiState copy$default(EditLoginPwdUiState state, boolean isLoading, String originalPwd, String newPwd, String newPwdConfirm, boolean canSubmit, boolean editSuccess, ErrorModel error, int mask) {
      // Bits run from 1 for isLoading to 64 for error. Mask 127 returns a copy equal to state, and
      // mask 125 (every bit except 2) replaces only originalPwd.
      if ((mask & 1) != 0) {
         isLoading = state.isLoading;
      }

      if ((mask & 2) != 0) {
         originalPwd = state.originalPwd;
      }

      if ((mask & 4) != 0) {
         newPwd = state.newPwd;
      }

      if ((mask & 8) != 0) {
         newPwdConfirm = state.newPwdConfirm;
      }

      if ((mask & 16) != 0) {
         canSubmit = state.canSubmit;
      }

      if ((mask & 32) != 0) {
         editSuccess = state.editSuccess;
      }

      if ((mask & 64) != 0) {
         error = state.error;
      }

      // The checks follow substitution, so a null string or error argument passes when its mask
      // bit is set.
      Intrinsics.checkNotNullParameter(originalPwd, "originalPwd");
      Intrinsics.checkNotNullParameter(newPwd, "newPwd");
      Intrinsics.checkNotNullParameter(newPwdConfirm, "newPwdConfirm");
      Intrinsics.checkNotNullParameter(error, "error");
      return new EditLoginPwdUiState(isLoading, originalPwd, newPwd, newPwdConfirm, canSubmit, editSuccess, error);
   }

   @Override
   public final String toString() {
      // Each password field is replaced by the fixed text "***", so this output never contains
      // their values.
      return "EditLoginPwdUiState(isLoading=" + this.isLoading + ", originalPwd=" + "***" + ", newPwd=" + "***" + ", newPwdConfirm=" + "***" + ", canSubmit=" + this.canSubmit + ", editSuccess=" + this.editSuccess + ", error=" + this.error + ')';
   }

   @Override
   public final int hashCode() {
      // Booleans add 1 or 0 and the strings and error add their hashes, each followed by a
      // multiply by 31, over the same fields that equals compares.
      int result = (this.isLoading ? 1 : 0) * 31;
      result = androidx.compose.foundation.b_2.e(this.originalPwd, result, 31);
      result = androidx.compose.foundation.b_2.e(this.newPwd, result, 31);
      result = androidx.compose.foundation.b_2.e(this.newPwdConfirm, result, 31);
      result = (result + (this.canSubmit ? 1 : 0)) * 31;
      result = (result + (this.editSuccess ? 1 : 0)) * 31;
      return this.error.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EditLoginPwdUiState)) {
         return false;
      } else {
         EditLoginPwdUiState state = (EditLoginPwdUiState)other;
         if (this.isLoading != state.isLoading) {
            // Passwords compare by content through Intrinsics.areEqual, not by reference.
            return false;
         } else if (!Intrinsics.areEqual(this.originalPwd, state.originalPwd)) {
            return false;
         } else if (!Intrinsics.areEqual(this.newPwd, state.newPwd)) {
            return false;
         } else if (!Intrinsics.areEqual(this.newPwdConfirm, state.newPwdConfirm)) {
            return false;
         } else if (this.canSubmit != state.canSubmit) {
            return false;
         } else if (this.editSuccess != state.editSuccess) {
            return false;
         } else {
            return Intrinsics.areEqual(this.error, state.error);
         }
      }
   }
}
