/*
 * Holds one immutable snapshot of a currency-buying screen's state. It carries error and alarm
 * models, the trade order, entered and derived amount strings, quick-pick and payment method
 * lists, the chosen card and payment setting, and loading, expand and next flags. A new snapshot
 * comes either from the constructor or from copy$default, which takes each field from its
 * arguments or from an existing snapshot according to a bit mask. equals, hashCode and toString
 * cover all sixteen fields, so two snapshots with equal parts compare equal and hash alike.
 */
package app.state;

import com.py.hquc.hiwallet.model.AlarmSpanModel;
import com.py.hquc.hiwallet.model.BankCardModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.PaymentSettingModel;
import com.py.hquc.hiwallet.model.PermissionSettingModel;
import com.py.hquc.hiwallet.model.TradeOrderModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Instances never change after construction. Every field is public and final, so readers take
 * values directly, and any change means building a new instance.
 */
public final class BuyCurrencyUiState {
    public final String amountText;
    public final boolean canNext;
    public final String changeAmount;
    public final ErrorModel error;
    public final ErrorModel faceAlarm;
    public final String fiatMoney;
    public final boolean isLoading;
    public final boolean isSelCardExpand;
    public final TradeOrderModel model;
    /**
     * The lists use raw List types, so no element type is checked here. Only the list reference
     * itself must be non-null.
     */
    public final List payMethodList;
    public final List paymentMethodList;
    public final List quickList;
    public final PermissionSettingModel showPermissionSetting;
    public final BankCardModel selectCard;
    public final AlarmSpanModel showAlarm;
    public final PaymentSettingModel selPayment;

    /**
     * Every reference parameter is rejected if null before anything is assigned, so all object
     * fields are non-null afterwards. hashCode depends on this, because it calls hashCode on them
     * with no null checks of its own. The booleans need no check.
     */
    public BuyCurrencyUiState(ErrorModel error, AlarmSpanModel showAlarm, boolean isLoading, TradeOrderModel model, String amountText, String changeAmount, String fiatMoney, List quickList, boolean isSelCardExpand, BankCardModel selectCard, List payMethodList, boolean canNext, List paymentMethodList, PaymentSettingModel selPayment, ErrorModel faceAlarm, PermissionSettingModel showPermissionSetting) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(showAlarm, "showAlarm");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(amountText, "amountText");
        Intrinsics.checkNotNullParameter(changeAmount, "changeAmount");
        Intrinsics.checkNotNullParameter(fiatMoney, "fiatMoney");
        Intrinsics.checkNotNullParameter(quickList, "quickList");
        Intrinsics.checkNotNullParameter(selectCard, "selectCard");
        Intrinsics.checkNotNullParameter(payMethodList, "payMethodList");
        Intrinsics.checkNotNullParameter(paymentMethodList, "paymentMethodList");
        Intrinsics.checkNotNullParameter(selPayment, "selPayment");
        Intrinsics.checkNotNullParameter(faceAlarm, "faceAlarm");
        Intrinsics.checkNotNullParameter(showPermissionSetting, "showPermissionSetting");
        this.error = error;
        this.showAlarm = showAlarm;
        this.isLoading = isLoading;
        this.model = model;
        this.amountText = amountText;
        this.changeAmount = changeAmount;
        this.fiatMoney = fiatMoney;
        this.quickList = quickList;
        this.isSelCardExpand = isSelCardExpand;
        this.selectCard = selectCard;
        this.payMethodList = payMethodList;
        this.canNext = canNext;
        this.paymentMethodList = paymentMethodList;
        this.selPayment = selPayment;
        this.faceAlarm = faceAlarm;
        this.showPermissionSetting = showPermissionSetting;
    }

    // Each bit of the mask keeps the current value of the matching field; unset bits without a parameter fall back to false, except selectCard and payMethodList, which always keep the current value.
    public static BuyCurrencyUiState copy$default(BuyCurrencyUiState buyCurrencyUiState, ErrorModel error, AlarmSpanModel showAlarm, boolean isLoading, TradeOrderModel model, String amountText, String changeAmount, String fiatMoney, List quickList, boolean canNext, List paymentMethodList, PaymentSettingModel selPayment, ErrorModel faceAlarm, PermissionSettingModel showPermissionSetting, int i) {
        // Bit values follow the constructor order: 1 error, 2 showAlarm, 4 isLoading, 8 model, and
        // so on up to 256 isSelCardExpand, then 2048 canNext through 32768 showPermissionSetting.
        // A set bit replaces the passed argument with the source state's value, so that argument
        // is ignored.
        if ((i & 1) != 0) {
            error = buyCurrencyUiState.error;
        }
        if ((i & 2) != 0) {
            showAlarm = buyCurrencyUiState.showAlarm;
        }
        if ((i & 4) != 0) {
            isLoading = buyCurrencyUiState.isLoading;
        }
        if ((i & 8) != 0) {
            model = buyCurrencyUiState.model;
        }
        if ((i & 16) != 0) {
            amountText = buyCurrencyUiState.amountText;
        }
        if ((i & 32) != 0) {
            changeAmount = buyCurrencyUiState.changeAmount;
        }
        if ((i & 64) != 0) {
            fiatMoney = buyCurrencyUiState.fiatMoney;
        }
        if ((i & 128) != 0) {
            quickList = buyCurrencyUiState.quickList;
        }
        // Example: mask 65279 (every bit from 1 to 32768 except 256) copies every field unchanged
        // except isSelCardExpand. That field comes out false even if the source had it true,
        // because no argument exists to supply it.
        boolean isSelCardExpand = false;
        if ((i & 256) != 0) {
            isSelCardExpand = buyCurrencyUiState.isSelCardExpand;
        }
        // These two reads dereference the source state, so a null source fails here whatever the
        // mask holds.
        BankCardModel selectCard = buyCurrencyUiState.selectCard;
        List payMethodList = buyCurrencyUiState.payMethodList;
        if ((i & 2048) != 0) {
            canNext = buyCurrencyUiState.canNext;
        }
        if ((i & 4096) != 0) {
            paymentMethodList = buyCurrencyUiState.paymentMethodList;
        }
        if ((i & 8192) != 0) {
            selPayment = buyCurrencyUiState.selPayment;
        }
        if ((i & 16384) != 0) {
            faceAlarm = buyCurrencyUiState.faceAlarm;
        }
        if ((i & 32768) != 0) {
            showPermissionSetting = buyCurrencyUiState.showPermissionSetting;
        }
        // getClass() dereferences the source state once more. The null checks that follow repeat
        // the constructor's, so a null argument left in place by an unset bit fails before any
        // object is built.
        buyCurrencyUiState.getClass();
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(showAlarm, "showAlarm");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(amountText, "amountText");
        Intrinsics.checkNotNullParameter(changeAmount, "changeAmount");
        Intrinsics.checkNotNullParameter(fiatMoney, "fiatMoney");
        Intrinsics.checkNotNullParameter(quickList, "quickList");
        Intrinsics.checkNotNullParameter(selectCard, "selectCard");
        Intrinsics.checkNotNullParameter(payMethodList, "payMethodList");
        Intrinsics.checkNotNullParameter(paymentMethodList, "paymentMethodList");
        Intrinsics.checkNotNullParameter(selPayment, "selPayment");
        Intrinsics.checkNotNullParameter(faceAlarm, "faceAlarm");
        Intrinsics.checkNotNullParameter(showPermissionSetting, "showPermissionSetting");
        return new BuyCurrencyUiState(error, showAlarm, isLoading, model, amountText, changeAmount, fiatMoney, quickList, isSelCardExpand, selectCard, payMethodList, canNext, paymentMethodList, selPayment, faceAlarm, showPermissionSetting);
    }

    /**
     * Returns true at once for the same instance and false for null or any other type. Otherwise
     * it compares every field in constructor order, using Intrinsics.areEqual (null-safe equals)
     * for references and == for booleans, and returns false at the first mismatch.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BuyCurrencyUiState)) {
            return false;
        }
        BuyCurrencyUiState buyCurrencyUiState = (BuyCurrencyUiState) other;
        ErrorModel errorModel = buyCurrencyUiState.error;
        if (!Intrinsics.areEqual(this.error, errorModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showAlarm, buyCurrencyUiState.showAlarm)) {
            return false;
        }
        if (this.isLoading != buyCurrencyUiState.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, buyCurrencyUiState.model)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountText, buyCurrencyUiState.amountText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.changeAmount, buyCurrencyUiState.changeAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fiatMoney, buyCurrencyUiState.fiatMoney)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quickList, buyCurrencyUiState.quickList)) {
            return false;
        }
        if (this.isSelCardExpand != buyCurrencyUiState.isSelCardExpand) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectCard, buyCurrencyUiState.selectCard)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payMethodList, buyCurrencyUiState.payMethodList)) {
            return false;
        }
        if (this.canNext != buyCurrencyUiState.canNext) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethodList, buyCurrencyUiState.paymentMethodList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selPayment, buyCurrencyUiState.selPayment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.faceAlarm, buyCurrencyUiState.faceAlarm)) {
            return false;
        }
        return Intrinsics.areEqual(this.showPermissionSetting, buyCurrencyUiState.showPermissionSetting);
    }

    /**
     * Folds the fields in the same order as equals, multiplying the running value by 31 after
     * each. A boolean adds 1 for true or 0 for false. Example for the first steps: error hash 2
     * gives 62, showAlarm hash 3 gives (3 + 62) * 31 = 2015, and isLoading true gives (2015 + 1) *
     * 31 = 62496. The last field is added without a further multiply. Any field added to or
     * removed from equals must be matched here so that equal states keep equal hashes.
     */
    @Override
    public final int hashCode() {
        int result = this.error.hashCode() * 31;
        result = (this.showAlarm.hashCode() + result) * 31;
        result = (result + (this.isLoading ? 1 : 0)) * 31;
        result = (this.model.hashCode() + result) * 31;
        result = androidx.compose.foundation.b_2.e(this.amountText, result, 31);
        result = androidx.compose.foundation.b_2.e(this.changeAmount, result, 31);
        result = androidx.compose.foundation.b_2.e(this.fiatMoney, result, 31);
        result = androidx.compose.material3.b_2.j(this.quickList, result, 31);
        result = (result + (this.isSelCardExpand ? 1 : 0)) * 31;
        result = (this.selectCard.hashCode() + result) * 31;
        result = androidx.compose.material3.b_2.j(this.payMethodList, result, 31);
        result = (result + (this.canNext ? 1 : 0)) * 31;
        result = androidx.compose.material3.b_2.j(this.paymentMethodList, result, 31);
        result = (this.selPayment.hashCode() + result) * 31;
        result = m6.a_2.f(this.faceAlarm, result, 31);
        return this.showPermissionSetting.hashCode() + result;
    }

    /**
     * Lists all sixteen fields as name=value pairs in constructor order, each using its own
     * toString.
     */
    @Override
    public final String toString() {
        return "BuyCurrencyUiState(error=" + this.error + ", showAlarm=" + this.showAlarm + ", isLoading=" + this.isLoading + ", model=" + this.model + ", amountText=" + this.amountText + ", changeAmount=" + this.changeAmount + ", fiatMoney=" + this.fiatMoney + ", quickList=" + this.quickList + ", isSelCardExpand=" + this.isSelCardExpand + ", selectCard=" + this.selectCard + ", payMethodList=" + this.payMethodList + ", canNext=" + this.canNext + ", paymentMethodList=" + this.paymentMethodList + ", selPayment=" + this.selPayment + ", faceAlarm=" + this.faceAlarm + ", showPermissionSetting=" + this.showPermissionSetting + ')';
    }
}
