/*
 * Holds an immutable snapshot of a phone-change verification step: a loading flag, an error, an
 * EditPhoneRequest, whether a code can be requested, a long tickTime, and verify and submit flags.
 * copy builds the next snapshot from its arguments plus mask-selected fields of the previous one.
 * The constructor then rejects a null error or request. equals and hashCode cover all seven
 * fields.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.request.EditPhoneRequest;
import org.jetbrains.annotations.NotNull;

public final class OriginalPhoneUiState {
   public final boolean isLoading;
   @NotNull
   public final ErrorModel error;
   @NotNull
   public final EditPhoneRequest request;
   public final boolean canVerifyCode;
   public final long tickTime;
   public final boolean verifySuccess;
   public final boolean canSubmit;

   public OriginalPhoneUiState(boolean isLoading, @NotNull ErrorModel error, @NotNull EditPhoneRequest request, boolean canVerifyCode, long tickTime, boolean verifySuccess, boolean canSubmit) {
      super();
      Intrinsics.checkNotNullParameter(error, "error");
      Intrinsics.checkNotNullParameter(request, "request");
      this.isLoading = isLoading;
      this.error = error;
      this.request = request;
      this.canVerifyCode = canVerifyCode;
      this.tickTime = tickTime;
      this.verifySuccess = verifySuccess;
      this.canSubmit = canSubmit;
   }

   // Each set bit in mask takes that field from state instead of the argument.
   // isLoading has no argument: it is kept from state or reset to false.
   public static OriginalPhoneUiState copy(OriginalPhoneUiState state, ErrorModel error, EditPhoneRequest request, boolean canVerifyCode, long tickTime, boolean verifySuccess, boolean canSubmit, int mask) {
      // isLoading starts false, so any copy without bit 1 clears loading. Mask 1 keeps the current
      // value, while mask 0 turns loading off and takes everything else from the arguments.
      boolean isLoading = false;
      if ((mask & 1) != 0) {
         isLoading = state.isLoading;
      }

      if ((mask & 2) != 0) {
         error = state.error;
      }

      if ((mask & 4) != 0) {
         request = state.request;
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
         canSubmit = state.canSubmit;
      }

      // A null error or request whose bit (2 or 4) is clear throws here. Mask 127 sets all seven
      // bits and returns a snapshot equal to state.
      return new OriginalPhoneUiState(isLoading, error, request, canVerifyCode, tickTime, verifySuccess, canSubmit);
   }

   @Override
   public String toString() {
      return "OriginalPhoneUiState(isLoading=" + isLoading + ", error=" + error + ", request=" + request + ", canVerifyCode=" + canVerifyCode + ", tickTime=" + tickTime + ", verifySuccess=" + verifySuccess + ", canSubmit=" + canSubmit + ")";
   }

   @Override
   public int hashCode() {
      int var10000 = this.isLoading ? 1 : 0;
      // Long.hashCode XORs the high and low 32 bits of tickTime, so a small value such as 60
      // hashes to 60. The other fields fold in with multiplier 31, and booleans count as 1 or 0.
      return (((((var10000 * 31 + this.error.hashCode()) * 31 + this.request.hashCode()) * 31 + (this.canVerifyCode ? 1 : 0)) * 31 + Long.hashCode(this.tickTime)) * 31 + (this.verifySuccess ? 1 : 0)) * 31 + (this.canSubmit ? 1 : 0);
   }

   /**
    * Checks fields in declaration order and stops at the first mismatch. tickTime is compared as a
    * long with !=, so values that differ only in their high bits still count as different.
    */
   @Override
   public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OriginalPhoneUiState)) {
         return false;
      } else {
         OriginalPhoneUiState that = (OriginalPhoneUiState)other;
         if (this.isLoading != that.isLoading) {
            return false;
         } else if (!Intrinsics.areEqual(this.error, that.error)) {
            return false;
         } else if (!Intrinsics.areEqual(this.request, that.request)) {
            return false;
         } else if (this.canVerifyCode != that.canVerifyCode) {
            return false;
         } else if (this.tickTime != that.tickTime) {
            return false;
         } else if (this.verifySuccess != that.verifySuccess) {
            return false;
         } else {
            return this.canSubmit == that.canSubmit;
         }
      }
   }
}
