/*
 * Holds the edit-contact user-info screen state: a loading flag, the user info model and an error,
 * all fixed at construction. copy$default builds a changed instance from an existing one, and
 * equals and hashCode cover all three fields.
 */
package app.state;

import com.py.hquc.hiwallet.model.EditContactUserInfoModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import kotlin.jvm.internal.Intrinsics;

public final class EditContactUserInfoUiState {
   public final boolean isLoading;
   public final EditContactUserInfoModel userInfo;
   public final ErrorModel error;

   public EditContactUserInfoUiState(boolean isLoading, EditContactUserInfoModel userInfo, ErrorModel error) {
      super();
      Intrinsics.checkNotNullParameter(userInfo, "userInfo");
      Intrinsics.checkNotNullParameter(error, "error");
      this.isLoading = isLoading;
      this.userInfo = userInfo;
      this.error = error;
   }

   // Every bit set in mask keeps the matching value of state; isLoading otherwise becomes false.
   public static EditContactUserInfoUiState copy$default(EditContactUserInfoUiState state, EditContactUserInfoModel userInfo, ErrorModel error, int mask) {
      // There is no isLoading parameter, so this flag can only be kept or cleared. Mask 7 gives a
      // copy equal to state; mask 6 gives the same values with isLoading false.
      boolean isLoading = (mask & 1) != 0 ? state.isLoading : false;

      if ((mask & 2) != 0) {
         userInfo = state.userInfo;
      }

      if ((mask & 4) != 0) {
         error = state.error;
      }

      // Nulls are checked after the mask has replaced arguments, so a null is rejected only when
      // its bit is clear.
      Intrinsics.checkNotNullParameter(userInfo, "userInfo");
      Intrinsics.checkNotNullParameter(error, "error");
      return new EditContactUserInfoUiState(isLoading, userInfo, error);
   }

   @Override
   public final String toString() {
      return "EditContactUserInfoUiState(isLoading=" + this.isLoading + ", userInfo=" + this.userInfo + ", error=" + this.error + ')';
   }

   @Override
   public final int hashCode() {
      // With isLoading true the result is (31 + userInfo hash) * 31 + error hash; with false the
      // leading 31 drops out.
      int result = (this.isLoading ? 1 : 0) * 31;
      result = (this.userInfo.hashCode() + result) * 31;
      return this.error.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EditContactUserInfoUiState)) {
         return false;
      } else {
         EditContactUserInfoUiState state = (EditContactUserInfoUiState)other;
         if (this.isLoading != state.isLoading) {
            return false;
         } else if (!Intrinsics.areEqual(this.userInfo, state.userInfo)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.error, state.error);
         }
      }
   }
}
