/*
 * Holds a two-field screen state: a loading flag and a non-null user info model. equals and
 * hashCode cover both fields, and there is no copy helper, so any change means calling the
 * constructor again.
 */
package app.state;

import com.py.hquc.hiwallet.model.UserInfoModel;
import kotlin.jvm.internal.Intrinsics;

public final class RealVerifiedReviewUiState {
   public final boolean isLoading;
   public final UserInfoModel userInfo;

   public RealVerifiedReviewUiState(boolean isLoading, UserInfoModel userInfo) {
      super();
      Intrinsics.checkNotNullParameter(userInfo, "userInfo");
      this.isLoading = isLoading;
      this.userInfo = userInfo;
   }

   @Override
   public final String toString() {
      return "RealVerifiedReviewUiState(isLoading=" + this.isLoading + ", userInfo=" + this.userInfo + ')';
   }

   @Override
   public final int hashCode() {
      // With isLoading true the hash is 31 plus the userInfo hash; with false it is the userInfo
      // hash alone.
      int result = (this.isLoading ? 1 : 0) * 31;
      return this.userInfo.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RealVerifiedReviewUiState)) {
         return false;
      } else {
         RealVerifiedReviewUiState state = (RealVerifiedReviewUiState)other;
         if (this.isLoading != state.isLoading) {
            return false;
         } else {
            return Intrinsics.areEqual(this.userInfo, state.userInfo);
         }
      }
   }
}
