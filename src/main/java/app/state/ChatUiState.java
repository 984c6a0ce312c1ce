/*
 * Holds an immutable snapshot of a chat screen's state: loading and paging flags, a header model
 * and message list, buy and sell order lists with their expand flags, panel and dialog visibility
 * flags, a photo URL or Uri, an error, video progress and an optional history id. The static copy
 * builds each next snapshot from the caller's values, uses a bit mask to take selected fields back
 * from an existing snapshot, and hands everything to the constructor. The constructor rejects null
 * for the six non-nullable references, so copy needs non-null values for every reference field
 * whose mask bit is clear. equals and hashCode cover all 21 fields, so two snapshots with the same
 * content compare equal.
 */
package app.state;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import com.py.hquc.hiwallet.model.ChatBaseModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ChatUiState {
   public final boolean isLoading;
   public final boolean isLastPage;
   public final boolean isUploadLoading;
   @NotNull
   public final ChatBaseModel chatBaseModel;
   @NotNull
   public final List chatList;
   public final boolean expendBuyOrder;
   public final boolean expendSellOrder;
   @NotNull
   public final List buyOrderList;
   @NotNull
   public final List sellOrderList;
   public final boolean showBlock;
   public final boolean showUnblock;
   public final boolean showContact;
   public final boolean showPhoto;
   @NotNull
   public final String photoUrl;
   @NotNull
   public final ErrorModel error;
   /**
    * This is one of only two nullable fields; equals and hashCode both treat null as a valid value
    * here.
    */
   @Nullable
   public final Integer chatHistoryId;
   public final boolean showEmojiPage;
   @Nullable
   public final Uri photoUri;
   /**
    * This is stored as a float, so equals uses Float.compare and hashCode uses floatToIntBits
    * instead of plain ==.
    */
   public final float videoProgress;
   public final boolean showVideoLoading;
   public final boolean showPermissionSetting;

   /**
    * Every non-null check runs before any field is assigned, so a null argument throws before a
    * partly built object exists. chatHistoryId and photoUri are not checked and may be null.
    */
   public ChatUiState(boolean isLoading, boolean isLastPage, boolean isUploadLoading, @NotNull ChatBaseModel chatBaseModel, @NotNull List chatList, boolean expendBuyOrder, boolean expendSellOrder, @NotNull List buyOrderList, @NotNull List sellOrderList, boolean showBlock, boolean showUnblock, boolean showContact, boolean showPhoto, @NotNull String photoUrl, @NotNull ErrorModel error, @Nullable Integer chatHistoryId, boolean showEmojiPage, @Nullable Uri photoUri, float videoProgress, boolean showVideoLoading, boolean showPermissionSetting) {
      super();
      Intrinsics.checkNotNullParameter(chatBaseModel, "chatBaseModel");
      Intrinsics.checkNotNullParameter(chatList, "chatList");
      Intrinsics.checkNotNullParameter(buyOrderList, "buyOrderList");
      Intrinsics.checkNotNullParameter(sellOrderList, "sellOrderList");
      Intrinsics.checkNotNullParameter(photoUrl, "photoUrl");
      Intrinsics.checkNotNullParameter(error, "error");
      this.isLoading = isLoading;
      this.isLastPage = isLastPage;
      this.isUploadLoading = isUploadLoading;
      this.chatBaseModel = chatBaseModel;
      this.chatList = chatList;
      this.expendBuyOrder = expendBuyOrder;
      this.expendSellOrder = expendSellOrder;
      this.buyOrderList = buyOrderList;
      this.sellOrderList = sellOrderList;
      this.showBlock = showBlock;
      this.showUnblock = showUnblock;
      this.showContact = showContact;
      this.showPhoto = showPhoto;
      this.photoUrl = photoUrl;
      this.error = error;
      this.chatHistoryId = chatHistoryId;
      this.showEmojiPage = showEmojiPage;
      this.photoUri = photoUri;
      this.videoProgress = videoProgress;
      this.showVideoLoading = showVideoLoading;
      this.showPermissionSetting = showPermissionSetting;
   }

   // Each set bit in mask takes that field from state instead of the argument.
   // videoProgress and showVideoLoading have no argument: kept from state or reset.
   public static ChatUiState copy(ChatUiState state, boolean isLoading, boolean isLastPage, boolean isUploadLoading, ChatBaseModel chatBaseModel, List chatList, boolean expendBuyOrder, boolean expendSellOrder, List buyOrderList, List sellOrderList, boolean showBlock, boolean showUnblock, boolean showContact, boolean showPhoto, String photoUrl, ErrorModel error, Integer chatHistoryId, boolean showEmojiPage, Uri photoUri, boolean showPermissionSetting, int mask) {
      // The bits follow field order from 1 up to 1048576. For example, mask 17 (1 + 16) keeps
      // isLoading and chatList from state and takes every other argument as given.
      if ((mask & 1) != 0) {
         isLoading = state.isLoading;
      }

      if ((mask & 2) != 0) {
         isLastPage = state.isLastPage;
      }

      if ((mask & 4) != 0) {
         isUploadLoading = state.isUploadLoading;
      }

      if ((mask & 8) != 0) {
         chatBaseModel = state.chatBaseModel;
      }

      if ((mask & 16) != 0) {
         chatList = state.chatList;
      }

      if ((mask & 32) != 0) {
         expendBuyOrder = state.expendBuyOrder;
      }

      if ((mask & 64) != 0) {
         expendSellOrder = state.expendSellOrder;
      }

      if ((mask & 128) != 0) {
         buyOrderList = state.buyOrderList;
      }

      if ((mask & 256) != 0) {
         sellOrderList = state.sellOrderList;
      }

      if ((mask & 512) != 0) {
         showBlock = state.showBlock;
      }

      if ((mask & 1024) != 0) {
         showUnblock = state.showUnblock;
      }

      if ((mask & 2048) != 0) {
         showContact = state.showContact;
      }

      if ((mask & 4096) != 0) {
         showPhoto = state.showPhoto;
      }

      if ((mask & 8192) != 0) {
         photoUrl = state.photoUrl;
      }

      if ((mask & 16384) != 0) {
         error = state.error;
      }

      if ((mask & 32768) != 0) {
         chatHistoryId = state.chatHistoryId;
      }

      if ((mask & 65536) != 0) {
         showEmojiPage = state.showEmojiPage;
      }

      if ((mask & 131072) != 0) {
         photoUri = state.photoUri;
      }

      // This starts at 0.0F, so any copy with bit 262144 clear resets the progress. Mask 786432
      // (262144 + 524288) keeps both video fields.
      float videoProgress = 0.0F;
      if ((mask & 262144) != 0) {
         videoProgress = state.videoProgress;
      }

      // The same reset rule applies here: showVideoLoading is false unless bit 524288 is set.
      boolean showVideoLoading = false;
      if ((mask & 524288) != 0) {
         showVideoLoading = state.showVideoLoading;
      }

      if ((mask & 1048576) != 0) {
         showPermissionSetting = state.showPermissionSetting;
      }

      // Null checks run here, so a null reference argument whose bit is clear throws at this
      // point. Mask 2097151 sets all 21 bits and returns a snapshot equal to state.
      return new ChatUiState(isLoading, isLastPage, isUploadLoading, chatBaseModel, chatList, expendBuyOrder, expendSellOrder, buyOrderList, sellOrderList, showBlock, showUnblock, showContact, showPhoto, photoUrl, error, chatHistoryId, showEmojiPage, photoUri, videoProgress, showVideoLoading, showPermissionSetting);
   }

   @Override
   public String toString() {
      // Each list and model is rendered through its own toString, so the output grows with the
      // number of chat and order entries.
      return "ChatUiState(isLoading=" + isLoading + ", isLastPage=" + isLastPage + ", isUploadLoading=" + isUploadLoading + ", chatBaseModel=" + chatBaseModel + ", chatList=" + chatList + ", expendBuyOrder=" + expendBuyOrder + ", expendSellOrder=" + expendSellOrder + ", buyOrderList=" + buyOrderList + ", sellOrderList=" + sellOrderList + ", showBlock=" + showBlock + ", showUnblock=" + showUnblock + ", showContact=" + showContact + ", showPhoto=" + showPhoto + ", photoUrl=" + photoUrl + ", error=" + error + ", chatHistoryId=" + chatHistoryId + ", showEmojiPage=" + showEmojiPage + ", photoUri=" + photoUri + ", videoProgress=" + videoProgress + ", showVideoLoading=" + showVideoLoading + ", showPermissionSetting=" + showPermissionSetting + ")";
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order with multiplier 31. Booleans count as 1 or 0, and a
      // null chatHistoryId or photoUri counts as 0. This keeps the result consistent with equals.
      int var10000 = this.isLoading ? 1 : 0;
      var10000 = (var10000 * 31 + (this.isLastPage ? 1 : 0)) * 31 + (this.isUploadLoading ? 1 : 0);
      var10000 = var10000 * 31 + this.chatBaseModel.hashCode();
      var10000 = (var10000 * 31 + this.chatList.hashCode()) * 31 + (this.expendBuyOrder ? 1 : 0);
      int var10001 = this.expendSellOrder ? 1 : 0;
      var10000 = ((((((((var10000 * 31 + var10001) * 31 + this.buyOrderList.hashCode()) * 31 + this.sellOrderList.hashCode()) * 31 + (this.showBlock ? 1 : 0)) * 31 + (this.showUnblock ? 1 : 0)) * 31 + (this.showContact ? 1 : 0)) * 31 + (this.showPhoto ? 1 : 0)) * 31 + this.photoUrl.hashCode()) * 31 + this.error.hashCode();
      Integer historyId = this.chatHistoryId;
      var10000 = var10000 * 31 + (historyId == null ? 0 : historyId.hashCode());
      // The trailing multiply by 31 is applied here, before the next line adds the photoUri hash.
      // Moving it would change every hash value.
      var10000 = (var10000 * 31 + (this.showEmojiPage ? 1 : 0)) * 31;
      Uri uri = this.photoUri;
      // floatToIntBits matches the Float.compare used in equals. Both treat NaN as equal to itself
      // and treat 0.0 and -0.0 as different.
      var10000 = (((var10000 + (uri == null ? 0 : uri.hashCode())) * 31 + Float.floatToIntBits(this.videoProgress)) * 31 + (this.showVideoLoading ? 1 : 0)) * 31 + (this.showPermissionSetting ? 1 : 0);
      return var10000;
   }

   @Override
   public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
      // Compares fields in declaration order and returns false at the first mismatch.
      // Intrinsics.areEqual accepts null on either side, which the two nullable fields need.
      if (this == other) {
         return true;
      } else if (!(other instanceof ChatUiState)) {
         return false;
      } else {
         ChatUiState that = (ChatUiState)other;
         if (this.isLoading != that.isLoading) {
            return false;
         } else if (this.isLastPage != that.isLastPage) {
            return false;
         } else if (this.isUploadLoading != that.isUploadLoading) {
            return false;
         } else if (!Intrinsics.areEqual(this.chatBaseModel, that.chatBaseModel)) {
            return false;
         } else if (!Intrinsics.areEqual(this.chatList, that.chatList)) {
            return false;
         } else if (this.expendBuyOrder != that.expendBuyOrder) {
            return false;
         } else if (this.expendSellOrder != that.expendSellOrder) {
            return false;
         } else if (!Intrinsics.areEqual(this.buyOrderList, that.buyOrderList)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sellOrderList, that.sellOrderList)) {
            return false;
         } else if (this.showBlock != that.showBlock) {
            return false;
         } else if (this.showUnblock != that.showUnblock) {
            return false;
         } else if (this.showContact != that.showContact) {
            return false;
         } else if (this.showPhoto != that.showPhoto) {
            return false;
         } else if (!Intrinsics.areEqual(this.photoUrl, that.photoUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.error, that.error)) {
            return false;
         } else if (!Intrinsics.areEqual(this.chatHistoryId, that.chatHistoryId)) {
            return false;
         } else if (this.showEmojiPage != that.showEmojiPage) {
            return false;
         } else if (!Intrinsics.areEqual(this.photoUri, that.photoUri)) {
            return false;
         } else if (Float.compare(this.videoProgress, that.videoProgress) != 0) {
            return false;
         } else if (this.showVideoLoading != that.showVideoLoading) {
            return false;
         } else {
            return this.showPermissionSetting == that.showPermissionSetting;
         }
      }
   }
}
