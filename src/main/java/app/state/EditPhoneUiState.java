/*
 * Holds the edit-phone flow state: a loading flag, the request being built, flags for whether
 * submitting and code verification are enabled, a long tickTime, success flags for verification
 * and submission, and an error. Each change builds a new instance through copy$default, which has
 * no isLoading parameter and so can only keep or clear that flag. equals and hashCode use all
 * eight fields, so a change to tickTime alone makes a state unequal to the previous one.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.request.EditPhoneRequest;
import kotlin.jvm.internal.Intrinsics;

public final class EditPhoneUiState {
   public final boolean isLoading;
   public final EditPhoneRequest request;
   public final boolean canSubmit;
   public final boolean canVerifyCode;
   public final long tickTime;
   public final boolean verifySuccess;
   public final boolean submitSuccess;
   public final ErrorModel error;

   public EditPhoneUiState(boolean isLoading, EditPhoneRequest request, boolean canSubmit, boolean canVerifyCode, long tickTime, boolean verifySuccess, boolean submitSuccess, ErrorModel error) {
      super();
      // Only request and error are checked for null; tickTime accepts any long, including zero or
      // negative values.
      Intrinsics.checkNotNullParameter(request, "request");
      Intrinsics.checkNotNullParameter(error, "error");
      this.isLoading = isLoading;
      this.request = request;
      this.canSubmit = canSubmit;
      this.canVerifyCode = canVerifyCode;
      this.tickTime = tickTime;
      this.verifySuccess = verifySuccess;
      this.submitSuccess = submitSuccess;
      this.error = error;
   }

   // Every bit set in mask keeps the matching value of state; isLoading otherwise becomes false.
   public static EditPhoneUiState copy$default(EditPhoneUiState state, EditPhoneRequest request, boolean canSubmit, boolean canVerifyCode, long tickTime, boolean verifySuccess, boolean submitSuccess, ErrorModel error, int mask) {
      // Bits run from 1 for isLoading to 128 for error. For example, mask 239 (255 minus 16) keeps
      // every field of state except tickTime, which comes from the argument.
      boolean isLoading = (mask & 1) != 0 ? state.isLoading : false;

      if ((mask & 2) != 0) {
         request = state.request;
      }

      if ((mask & 4) != 0) {
         canSubmit = state.canSubmit;
      }

      if ((mask & 8) != 0) {
         canVerifyCode = state.canVerifyCode;
      }

      if ((mask & 16) != 0) {
         tickTime = state.tickTime;
      }

      if ((mask & 32) != 0) {
         verifySuccess = state.verifySuccess;
      }

      if ((mask & 64) != 0) {
         submitSuccess = state.submitSuccess;
      }

      if ((mask & 128) != 0) {
         error = state.error;
      }

      // The null checks follow substitution, so a null request or error argument is rejected only
      // when its bit is clear.
      Intrinsics.checkNotNullParameter(request, "request");
      Intrinsics.checkNotNullParameter(error, "error");
      return new EditPhoneUiState(isLoading, request, canSubmit, canVerifyCode, tickTime, verifySuccess, submitSuccess, error);
   }

   @Override
   public final String toString() {
      return "EditPhoneUiState(isLoading=" + this.isLoading + ", request=" + this.request + ", canSubmit=" + this.canSubmit + ", canVerifyCode=" + this.canVerifyCode + ", tickTime=" + this.tickTime + ", verifySuccess=" + this.verifySuccess + ", submitSuccess=" + this.submitSuccess + ", error=" + this.error + ')';
   }

   @Override
   public final int hashCode() {
      // The hash starts from isLoading as 1 or 0, and each later boolean or object field adds 1, 0
      // or its hashCode before a multiply by 31, in declaration order.
      int result = (this.isLoading ? 1 : 0) * 31;
      result = (this.request.hashCode() + result) * 31;
      result = (result + (this.canSubmit ? 1 : 0)) * 31;
      result = (result + (this.canVerifyCode ? 1 : 0)) * 31;
      result = androidx.compose.material3.b_2.h(this.tickTime, result, 31);
      result = (result + (this.verifySuccess ? 1 : 0)) * 31;
      result = (result + (this.submitSuccess ? 1 : 0)) * 31;
      return this.error.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EditPhoneUiState)) {
         return false;
      } else {
         EditPhoneUiState state = (EditPhoneUiState)other;
         // Fields are compared in declaration order and the first mismatch returns false; request
         // and error compare through their equals via Intrinsics.areEqual.
         if (this.isLoading != state.isLoading) {
            return false;
         } else if (!Intrinsics.areEqual(this.request, state.request)) {
            return false;
         } else if (this.canSubmit != state.canSubmit) {
            return false;
         } else if (this.canVerifyCode != state.canVerifyCode) {
            return false;
         } else if (this.tickTime != state.tickTime) {
            return false;
         } else if (this.verifySuccess != state.verifySuccess) {
            return false;
         } else if (this.submitSuccess != state.submitSuccess) {
            return false;
         } else {
            return Intrinsics.areEqual(this.error, state.error);
         }
      }
   }
}
