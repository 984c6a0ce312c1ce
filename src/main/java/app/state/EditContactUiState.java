/*
 * Holds an immutable snapshot of the edit-contact screen: an error, the other user's info, a
 * member id, four flags and a recent-chat model. The constructor sets every field once and rejects
 * null for the three object fields. Changes are made by building a new instance with copy$default,
 * which takes each field from either an existing state or its own arguments. equals and hashCode
 * use the same eight fields in the same order, so states built from equal values compare equal and
 * hash alike.
 */
package app.state;

import com.py.hquc.hiwallet.model.ChatRecentModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.OtherUserInfoModel;
import kotlin.jvm.internal.Intrinsics;

public final class EditContactUiState {
   public final ErrorModel error;
   public final OtherUserInfoModel userModel;
   /**
    * memberId has no range check, so zero or a negative value is stored as given.
    */
   public final int memberId;
   public final boolean openRoom;
   public final boolean showBlock;
   public final boolean showUnblock;
   public final boolean showDelete;
   public final ChatRecentModel chatRecentModel;

   public EditContactUiState(ErrorModel error, OtherUserInfoModel userModel, int memberId, boolean openRoom, boolean showBlock, boolean showUnblock, boolean showDelete, ChatRecentModel chatRecentModel) {
      super();
      // The null checks run before any field is assigned, so a null error, userModel or
      // chatRecentModel throws and no instance is made.
      Intrinsics.checkNotNullParameter(error, "error");
      Intrinsics.checkNotNullParameter(userModel, "userModel");
      Intrinsics.checkNotNullParameter(chatRecentModel, "chatRecentModel");
      this.error = error;
      this.userModel = userModel;
      this.memberId = memberId;
      this.openRoom = openRoom;
      this.showBlock = showBlock;
      this.showUnblock = showUnblock;
      this.showDelete = showDelete;
      this.chatRecentModel = chatRecentModel;
   }

   // Every bit set in mask keeps the matching value of state instead of the given one.
   public static EditContactUiState copy$default(EditContactUiState state, ErrorModel error, OtherUserInfoModel userModel, int memberId, boolean openRoom, boolean showBlock, boolean showUnblock, boolean showDelete, ChatRecentModel chatRecentModel, int mask) {
      // Bits follow field order, from 1 for error up to 128 for chatRecentModel. For example, mask
      // 24 (8 + 16) keeps openRoom and showBlock from state and takes the other six values from
      // the arguments, and mask 255 yields a copy equal to state.
      if ((mask & 1) != 0) {
         error = state.error;
      }

      if ((mask & 2) != 0) {
         userModel = state.userModel;
      }

      if ((mask & 4) != 0) {
         memberId = state.memberId;
      }

      if ((mask & 8) != 0) {
         openRoom = state.openRoom;
      }

      if ((mask & 16) != 0) {
         showBlock = state.showBlock;
      }

      if ((mask & 32) != 0) {
         showUnblock = state.showUnblock;
      }

      if ((mask & 64) != 0) {
         showDelete = state.showDelete;
      }

      if ((mask & 128) != 0) {
         chatRecentModel = state.chatRecentModel;
      }

      // These checks come after the mask is applied, so a null argument is accepted when its bit
      // is set, because it is replaced; with the bit clear it throws.
      Intrinsics.checkNotNullParameter(error, "error");
      Intrinsics.checkNotNullParameter(userModel, "userModel");
      Intrinsics.checkNotNullParameter(chatRecentModel, "chatRecentModel");
      return new EditContactUiState(error, userModel, memberId, openRoom, showBlock, showUnblock, showDelete, chatRecentModel);
   }

   @Override
   public final String toString() {
      return "EditContactUiState(error=" + this.error + ", userModel=" + this.userModel + ", memberId=" + this.memberId + ", openRoom=" + this.openRoom + ", showBlock=" + this.showBlock + ", showUnblock=" + this.showUnblock + ", showDelete=" + this.showDelete + ", chatRecentModel=" + this.chatRecentModel + ')';
   }

   @Override
   public final int hashCode() {
      // Object fields add their hashCode and booleans add 1 or 0 before each multiply by 31, in
      // declaration order.
      int result = this.error.hashCode() * 31;
      result = (this.userModel.hashCode() + result) * 31;
      result = androidx.compose.foundation.b_2.a(this.memberId, result, 31);
      result = (result + (this.openRoom ? 1 : 0)) * 31;
      result = (result + (this.showBlock ? 1 : 0)) * 31;
      result = (result + (this.showUnblock ? 1 : 0)) * 31;
      result = (result + (this.showDelete ? 1 : 0)) * 31;
      return this.chatRecentModel.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EditContactUiState)) {
         return false;
      } else {
         EditContactUiState state = (EditContactUiState)other;
         // Models compare through Intrinsics.areEqual, which uses their equals; primitives compare
         // directly, and the first mismatch returns false.
         if (!Intrinsics.areEqual(this.error, state.error)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userModel, state.userModel)) {
            return false;
         } else if (this.memberId != state.memberId) {
            return false;
         } else if (this.openRoom != state.openRoom) {
            return false;
         } else if (this.showBlock != state.showBlock) {
            return false;
         } else if (this.showUnblock != state.showUnblock) {
            return false;
         } else if (this.showDelete != state.showDelete) {
            return false;
         } else {
            return Intrinsics.areEqual(this.chatRecentModel, state.chatRecentModel);
         }
      }
   }
}
