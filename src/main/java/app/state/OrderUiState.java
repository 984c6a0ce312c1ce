/*
 * Holds an immutable snapshot of an order screen's state: a loading flag, an int order id and
 * kind, the sub-order and quick-order models, balance and cancel dialog flags, a recent-chat
 * model, three ErrorModel slots (error, backError, faceAlarm), a save-success flag and a
 * permission-settings flag. The static copy builds the next snapshot from the caller's values and
 * takes mask-selected fields from the previous one. chatRecentModel always comes from the previous
 * snapshot, so only the constructor ever sets a new one. All six reference fields are checked for
 * null, so hashCode and equals never see null.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import com.py.hquc.hiwallet.model.ChatRecentModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.PendingQuickModel;
import com.py.hquc.hiwallet.model.SubOrderModel;
import org.jetbrains.annotations.NotNull;

public final class OrderUiState {
   public final boolean isLoading;
   public final int orderId;
   public final int kind;
   @NotNull
   public final SubOrderModel subOrderModel;
   @NotNull
   public final PendingQuickModel quickOrderModel;
   public final boolean showPayBalance;
   public final boolean showReceiveBalance;
   public final boolean showBuyCancel;
   public final boolean showSellCancel;
   @NotNull
   public final ChatRecentModel chatRecentModel;
   @NotNull
   public final ErrorModel error;
   @NotNull
   public final ErrorModel backError;
   public final boolean saveSuccess;
   public final boolean showPermissionSetting;
   @NotNull
   public final ErrorModel faceAlarm;

   /**
    * Every reference field is checked for null before any assignment, so a null argument throws
    * before a partly built object exists.
    */
   public OrderUiState(boolean isLoading, int orderId, int kind, @NotNull SubOrderModel subOrderModel, @NotNull PendingQuickModel quickOrderModel, boolean showPayBalance, boolean showReceiveBalance, boolean showBuyCancel, boolean showSellCancel, @NotNull ChatRecentModel chatRecentModel, @NotNull ErrorModel error, @NotNull ErrorModel backError, boolean saveSuccess, boolean showPermissionSetting, @NotNull ErrorModel faceAlarm) {
      super();
      Intrinsics.checkNotNullParameter(subOrderModel, "subOrderModel");
      Intrinsics.checkNotNullParameter(quickOrderModel, "quickOrderModel");
      Intrinsics.checkNotNullParameter(chatRecentModel, "chatRecentModel");
      Intrinsics.checkNotNullParameter(error, "error");
      Intrinsics.checkNotNullParameter(backError, "backError");
      Intrinsics.checkNotNullParameter(faceAlarm, "faceAlarm");
      this.isLoading = isLoading;
      this.orderId = orderId;
      this.kind = kind;
      this.subOrderModel = subOrderModel;
      this.quickOrderModel = quickOrderModel;
      this.showPayBalance = showPayBalance;
      this.showReceiveBalance = showReceiveBalance;
      this.showBuyCancel = showBuyCancel;
      this.showSellCancel = showSellCancel;
      this.chatRecentModel = chatRecentModel;
      this.error = error;
      this.backError = backError;
      this.saveSuccess = saveSuccess;
      this.showPermissionSetting = showPermissionSetting;
      this.faceAlarm = faceAlarm;
   }

   /**
    * This getter returns the same reference as the public field. Reading the field directly gives
    * the same result, and the same holds for the other three getters.
    */
   @NotNull
   public final SubOrderModel getSubOrderModel() {
      return this.subOrderModel;
   }

   public final boolean getShowReceiveBalance() {
      return this.showReceiveBalance;
   }

   public final boolean getShowPermissionSetting() {
      return this.showPermissionSetting;
   }

   @NotNull
   public final ErrorModel getFaceAlarm() {
      return this.faceAlarm;
   }

   // Each set bit in mask takes that field from state instead of the argument.
   // chatRecentModel has no argument: it is always kept from state.
   public static OrderUiState copy(OrderUiState state, boolean isLoading, int orderId, int kind, SubOrderModel subOrderModel, PendingQuickModel quickOrderModel, boolean showPayBalance, boolean showReceiveBalance, boolean showBuyCancel, boolean showSellCancel, ErrorModel error, ErrorModel backError, boolean saveSuccess, boolean showPermissionSetting, ErrorModel faceAlarm, int mask) {
      // The mask works as in the other state classes. For example, mask 9 (1 + 8) keeps isLoading
      // and subOrderModel from state, and mask 19456 (1024 + 2048 + 16384) keeps all three error
      // slots.
      if ((mask & 1) != 0) {
         isLoading = state.isLoading;
      }

      if ((mask & 2) != 0) {
         orderId = state.orderId;
      }

      if ((mask & 4) != 0) {
         kind = state.kind;
      }

      if ((mask & 8) != 0) {
         subOrderModel = state.subOrderModel;
      }

      if ((mask & 16) != 0) {
         quickOrderModel = state.quickOrderModel;
      }

      if ((mask & 32) != 0) {
         showPayBalance = state.showPayBalance;
      }

      if ((mask & 64) != 0) {
         showReceiveBalance = state.showReceiveBalance;
      }

      if ((mask & 128) != 0) {
         showBuyCancel = state.showBuyCancel;
      }

      if ((mask & 256) != 0) {
         showSellCancel = state.showSellCancel;
      }

      // This reads state before any constructor check, so a null state fails here even when the
      // mask is zero.
      ChatRecentModel chatRecentModel = state.chatRecentModel;

      if ((mask & 1024) != 0) {
         error = state.error;
      }

      if ((mask & 2048) != 0) {
         backError = state.backError;
      }

      if ((mask & 4096) != 0) {
         saveSuccess = state.saveSuccess;
      }

      if ((mask & 8192) != 0) {
         showPermissionSetting = state.showPermissionSetting;
      }

      if ((mask & 16384) != 0) {
         faceAlarm = state.faceAlarm;
      }

      // chatRecentModel already passed the null check when state was built. Only the reference
      // arguments whose bits are clear can still fail here.
      return new OrderUiState(isLoading, orderId, kind, subOrderModel, quickOrderModel, showPayBalance, showReceiveBalance, showBuyCancel, showSellCancel, chatRecentModel, error, backError, saveSuccess, showPermissionSetting, faceAlarm);
   }

   @Override
   public String toString() {
      return "OrderUiState(isLoading=" + isLoading + ", orderId=" + orderId + ", kind=" + kind + ", subOrderModel=" + subOrderModel + ", quickOrderModel=" + quickOrderModel + ", showPayBalance=" + showPayBalance + ", showReceiveBalance=" + showReceiveBalance + ", showBuyCancel=" + showBuyCancel + ", showSellCancel=" + showSellCancel + ", chatRecentModel=" + chatRecentModel + ", error=" + error + ", backError=" + backError + ", saveSuccess=" + saveSuccess + ", showPermissionSetting=" + showPermissionSetting + ", faceAlarm=" + faceAlarm + ")";
   }

   @Override
   public int hashCode() {
      int var10000 = this.isLoading ? 1 : 0;
      // Folds the fields with multiplier 31: booleans count as 1 or 0, and orderId and kind are
      // added as they are. Reference hashes are called without a null guard, which is sound
      // because the constructor rejects nulls.
      return (((((((((((((var10000 * 31 + this.orderId) * 31 + this.kind) * 31 + this.subOrderModel.hashCode()) * 31 + this.quickOrderModel.hashCode()) * 31 + (this.showPayBalance ? 1 : 0)) * 31 + (this.showReceiveBalance ? 1 : 0)) * 31 + (this.showBuyCancel ? 1 : 0)) * 31 + (this.showSellCancel ? 1 : 0)) * 31 + this.chatRecentModel.hashCode()) * 31 + this.error.hashCode()) * 31 + this.backError.hashCode()) * 31 + (this.saveSuccess ? 1 : 0)) * 31 + (this.showPermissionSetting ? 1 : 0)) * 31 + this.faceAlarm.hashCode();
   }

   @Override
   public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
      // Checks fields in declaration order and returns false at the first difference. Both sides
      // are known to be non-null at this point, so areEqual here comes down to the models' own
      // equals.
      if (this == other) {
         return true;
      } else if (!(other instanceof OrderUiState)) {
         return false;
      } else {
         OrderUiState that = (OrderUiState)other;
         if (this.isLoading != that.isLoading) {
            return false;
         } else if (this.orderId != that.orderId) {
            return false;
         } else if (this.kind != that.kind) {
            return false;
         } else if (!Intrinsics.areEqual(this.subOrderModel, that.subOrderModel)) {
            return false;
         } else if (!Intrinsics.areEqual(this.quickOrderModel, that.quickOrderModel)) {
            return false;
         } else if (this.showPayBalance != that.showPayBalance) {
            return false;
         } else if (this.showReceiveBalance != that.showReceiveBalance) {
            return false;
         } else if (this.showBuyCancel != that.showBuyCancel) {
            return false;
         } else if (this.showSellCancel != that.showSellCancel) {
            return false;
         } else if (!Intrinsics.areEqual(this.chatRecentModel, that.chatRecentModel)) {
            return false;
         } else if (!Intrinsics.areEqual(this.error, that.error)) {
            return false;
         } else if (!Intrinsics.areEqual(this.backError, that.backError)) {
            return false;
         } else if (this.saveSuccess != that.saveSuccess) {
            return false;
         } else if (this.showPermissionSetting != that.showPermissionSetting) {
            return false;
         } else {
            return Intrinsics.areEqual(this.faceAlarm, that.faceAlarm);
         }
      }
   }
}
