/*
 * Holds the profile screen state: a loading flag, an error, the user info and two flags named
 * showLogout and showKyc. copy$default can set only error, userInfo and showKyc from its
 * arguments; isLoading and showLogout are either kept from the source state or reset to false.
 * equals and hashCode cover all five fields.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.UserInfoModel;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileUiState {
   public final boolean isLoading;
   public final ErrorModel error;
   public final UserInfoModel userInfo;
   public final boolean showLogout;
   public final boolean showKyc;

   public ProfileUiState(boolean isLoading, ErrorModel error, UserInfoModel userInfo, boolean showLogout, boolean showKyc) {
      super();
      Intrinsics.checkNotNullParameter(error, "error");
      Intrinsics.checkNotNullParameter(userInfo, "userInfo");
      this.isLoading = isLoading;
      this.error = error;
      this.userInfo = userInfo;
      this.showLogout = showLogout;
      this.showKyc = showKyc;
   }

   // Every bit set in mask keeps the matching value of state; isLoading and showLogout otherwise become false.
   public static ProfileUiState copy$default(ProfileUiState state, ErrorModel error, UserInfoModel userInfo, boolean showKyc, int mask) {
      // Mask 31 returns a copy equal to state. Mask 2 keeps only error, so isLoading and
      // showLogout become false and userInfo and showKyc come from the arguments.
      boolean isLoading = (mask & 1) != 0 ? state.isLoading : false;

      if ((mask & 2) != 0) {
         error = state.error;
      }

      if ((mask & 4) != 0) {
         userInfo = state.userInfo;
      }

      boolean showLogout = (mask & 8) != 0 ? state.showLogout : false;

      if ((mask & 16) != 0) {
         showKyc = state.showKyc;
      }

      // The checks follow substitution, so a null error or userInfo argument is accepted only when
      // its bit is set.
      Intrinsics.checkNotNullParameter(error, "error");
      Intrinsics.checkNotNullParameter(userInfo, "userInfo");
      return new ProfileUiState(isLoading, error, userInfo, showLogout, showKyc);
   }

   @Override
   public final String toString() {
      return a.g_2.q(new StringBuilder("ProfileUiState(isLoading=").append(this.isLoading).append(", error=").append(this.error).append(", userInfo=").append(this.userInfo).append(", showLogout=").append(this.showLogout).append(", showKyc="), this.showKyc, ')');
   }

   @Override
   public final int hashCode() {
      // Booleans add 1 or 0 and userInfo adds its hashCode before each multiply by 31; showKyc is
      // added last with no multiply.
      int result = (this.isLoading ? 1 : 0) * 31;
      result = m6.a_2.f(this.error, result, 31);
      result = (this.userInfo.hashCode() + result) * 31;
      result = (result + (this.showLogout ? 1 : 0)) * 31;
      return result + (this.showKyc ? 1 : 0);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ProfileUiState)) {
         return false;
      } else {
         ProfileUiState state = (ProfileUiState)other;
         if (this.isLoading != state.isLoading) {
            return false;
         } else if (!Intrinsics.areEqual(this.error, state.error)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userInfo, state.userInfo)) {
            return false;
         } else if (this.showLogout != state.showLogout) {
            return false;
         } else {
            return this.showKyc == state.showKyc;
         }
      }
   }
}
