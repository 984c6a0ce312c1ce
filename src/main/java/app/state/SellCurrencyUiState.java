/*
 * Immutable state for a currency sell screen. It holds error and alarm models, a loading flag, the
 * trade order, three amount strings, quick, receive-method and payment-method lists, the selected
 * card and payment setting, an expansion flag, a proceed flag and a permission setting. The
 * constructor null-checks every reference field. Changes go through copy, whose mask picks the
 * fields to keep; copy always carries the card and receive methods over and resets the expansion
 * flag unless it is kept. equals and hashCode span all fifteen fields in declaration order.
 */
package app.state;

import com.py.hquc.hiwallet.model.BankCardModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.PaymentSettingModel;
import com.py.hquc.hiwallet.model.PermissionSettingModel;
import com.py.hquc.hiwallet.model.TradeOrderModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SellCurrencyUiState {
    public final ErrorModel error;
    public final boolean isLoading;
    public final TradeOrderModel model;
    public final String amountText;
    public final String changeAmount;
    public final String fiatMoney;
    public final List quickList;
    public final boolean isSelCardExpand;
    /**
     * copy never changes this field; only the constructor can set a different card.
     */
    public final BankCardModel selectCard;
    public final List receiveMethodList;
    public final boolean canNext;
    public final List paymentMethodList;
    public final PaymentSettingModel selPayment;
    public final ErrorModel faceAlarm;
    public final PermissionSettingModel showPermissionSetting;

    /**
     * The twelve reference arguments are checked before any assignment, so a null one throws and
     * no partial state is built; the three booleans take any value.
     */
    public SellCurrencyUiState(ErrorModel error, boolean isLoading, TradeOrderModel model, String amountText, String changeAmount, String fiatMoney, List quickList, boolean isSelCardExpand, BankCardModel selectCard, List receiveMethodList, boolean canNext, List paymentMethodList, PaymentSettingModel selPayment, ErrorModel faceAlarm, PermissionSettingModel showPermissionSetting) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(amountText, "amountText");
        Intrinsics.checkNotNullParameter(changeAmount, "changeAmount");
        Intrinsics.checkNotNullParameter(fiatMoney, "fiatMoney");
        Intrinsics.checkNotNullParameter(quickList, "quickList");
        Intrinsics.checkNotNullParameter(selectCard, "selectCard");
        Intrinsics.checkNotNullParameter(receiveMethodList, "receiveMethodList");
        Intrinsics.checkNotNullParameter(paymentMethodList, "paymentMethodList");
        Intrinsics.checkNotNullParameter(selPayment, "selPayment");
        Intrinsics.checkNotNullParameter(faceAlarm, "faceAlarm");
        Intrinsics.checkNotNullParameter(showPermissionSetting, "showPermissionSetting");
        this.error = error;
        this.isLoading = isLoading;
        this.model = model;
        this.amountText = amountText;
        this.changeAmount = changeAmount;
        this.fiatMoney = fiatMoney;
        this.quickList = quickList;
        this.isSelCardExpand = isSelCardExpand;
        this.selectCard = selectCard;
        this.receiveMethodList = receiveMethodList;
        this.canNext = canNext;
        this.paymentMethodList = paymentMethodList;
        this.selPayment = selPayment;
        this.faceAlarm = faceAlarm;
        this.showPermissionSetting = showPermissionSetting;
    }

    // Each set bit in mask keeps the current value of the matching field; selectCard and
    // receiveMethodList have no argument and must always be kept.
    public static SellCurrencyUiState copy(SellCurrencyUiState sellCurrencyUiState, ErrorModel errorModel, boolean isLoading, TradeOrderModel tradeOrderModel, String amountText, String changeAmount, String fiatMoney, List quickList, boolean canNext, List paymentMethodList, PaymentSettingModel paymentSettingModel, ErrorModel faceAlarm, PermissionSettingModel permissionSettingModel, int mask) {
        ErrorModel newError;
        boolean newIsLoading;
        TradeOrderModel newModel;
        String newAmountText;
        String newChangeAmount;
        String newFiatMoney;
        List newQuickList;
        boolean newIsSelCardExpand;
        BankCardModel newSelectCard;
        List newReceiveMethodList;
        boolean newCanNext;
        List newPaymentMethodList;
        PaymentSettingModel newSelPayment;
        ErrorModel newFaceAlarm;
        PermissionSettingModel newShowPermissionSetting;
        // Bits follow constructor positions: 1 error, 2 isLoading, 4 model, 8 amountText, 16
        // changeAmount, 32 fiatMoney, 64 quickList, 128 isSelCardExpand, then 1024 canNext through
        // 16384 showPermissionSetting. The values 256 and 512 would match selectCard and
        // receiveMethodList, and they are never tested.
        if ((mask & 1) != 0) {
            newError = sellCurrencyUiState.error;
        } else {
            newError = errorModel;
        }
        if ((mask & 2) != 0) {
            newIsLoading = sellCurrencyUiState.isLoading;
        } else {
            newIsLoading = isLoading;
        }
        if ((mask & 4) != 0) {
            newModel = sellCurrencyUiState.model;
        } else {
            newModel = tradeOrderModel;
        }
        if ((mask & 8) != 0) {
            newAmountText = sellCurrencyUiState.amountText;
        } else {
            newAmountText = amountText;
        }
        if ((mask & 16) != 0) {
            newChangeAmount = sellCurrencyUiState.changeAmount;
        } else {
            newChangeAmount = changeAmount;
        }
        if ((mask & 32) != 0) {
            newFiatMoney = sellCurrencyUiState.fiatMoney;
        } else {
            newFiatMoney = fiatMoney;
        }
        if ((mask & 64) != 0) {
            newQuickList = sellCurrencyUiState.quickList;
        } else {
            newQuickList = quickList;
        }
        // When bit 128 is clear the flag is forced to false rather than taken from an argument, so
        // any copy that does not keep it resets isSelCardExpand; include 128 in the mask to
        // preserve it.
        if ((mask & 128) != 0) {
            newIsSelCardExpand = sellCurrencyUiState.isSelCardExpand;
        } else {
            newIsSelCardExpand = false;
        }
        // Because these two come straight from the source, a copy cannot give a different selected
        // card or receive-method list; a new state with other values has to come from the
        // constructor.
        newSelectCard = sellCurrencyUiState.selectCard;
        newReceiveMethodList = sellCurrencyUiState.receiveMethodList;
        // Example: mask 1 | 8 | 16 | 32 = 57 keeps the error and the three amount strings and
        // takes every other argument, with isSelCardExpand becoming false.
        if ((mask & 1024) != 0) {
            newCanNext = sellCurrencyUiState.canNext;
        } else {
            newCanNext = canNext;
        }
        if ((mask & 2048) != 0) {
            newPaymentMethodList = sellCurrencyUiState.paymentMethodList;
        } else {
            newPaymentMethodList = paymentMethodList;
        }
        if ((mask & 4096) != 0) {
            newSelPayment = sellCurrencyUiState.selPayment;
        } else {
            newSelPayment = paymentSettingModel;
        }
        if ((mask & 8192) != 0) {
            newFaceAlarm = sellCurrencyUiState.faceAlarm;
        } else {
            newFaceAlarm = faceAlarm;
        }
        if ((mask & 16384) != 0) {
            newShowPermissionSetting = sellCurrencyUiState.showPermissionSetting;
        } else {
            newShowPermissionSetting = permissionSettingModel;
        }
        // Makes a null source fail even when mask is 0. The checks that follow reject a null
        // argument chosen by a clear bit and name the field, before the constructor repeats them.
        sellCurrencyUiState.getClass();
        Intrinsics.checkNotNullParameter(newError, "error");
        Intrinsics.checkNotNullParameter(newModel, "model");
        Intrinsics.checkNotNullParameter(newAmountText, "amountText");
        Intrinsics.checkNotNullParameter(newChangeAmount, "changeAmount");
        Intrinsics.checkNotNullParameter(newFiatMoney, "fiatMoney");
        Intrinsics.checkNotNullParameter(newQuickList, "quickList");
        Intrinsics.checkNotNullParameter(newSelectCard, "selectCard");
        Intrinsics.checkNotNullParameter(newReceiveMethodList, "receiveMethodList");
        Intrinsics.checkNotNullParameter(newPaymentMethodList, "paymentMethodList");
        Intrinsics.checkNotNullParameter(newSelPayment, "selPayment");
        Intrinsics.checkNotNullParameter(newFaceAlarm, "faceAlarm");
        Intrinsics.checkNotNullParameter(newShowPermissionSetting, "showPermissionSetting");
        return new SellCurrencyUiState(newError, newIsLoading, newModel, newAmountText, newChangeAmount, newFiatMoney, newQuickList, newIsSelCardExpand, newSelectCard, newReceiveMethodList, newCanNext, newPaymentMethodList, newSelPayment, newFaceAlarm, newShowPermissionSetting);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SellCurrencyUiState)) {
            return false;
        }
        SellCurrencyUiState other = (SellCurrencyUiState) obj;
        // Fields are compared in declaration order and the first mismatch returns; reference
        // fields go through areEqual and so through their own equals.
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        if (this.isLoading != other.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, other.model)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountText, other.amountText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.changeAmount, other.changeAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fiatMoney, other.fiatMoney)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quickList, other.quickList)) {
            return false;
        }
        if (this.isSelCardExpand != other.isSelCardExpand) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectCard, other.selectCard)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiveMethodList, other.receiveMethodList)) {
            return false;
        }
        if (this.canNext != other.canNext) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethodList, other.paymentMethodList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selPayment, other.selPayment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.faceAlarm, other.faceAlarm)) {
            return false;
        }
        return Intrinsics.areEqual(this.showPermissionSetting, other.showPermissionSetting);
    }

    @Override
    public final int hashCode() {
        // The chain starts from error, takes isLoading in as 1 or 0, adds the model hash, then
        // passes amountText, changeAmount and fiatMoney in that order.
        int fiatHash = androidx.compose.foundation.b_2.e(this.fiatMoney, androidx.compose.foundation.b_2.e(this.changeAmount, androidx.compose.foundation.b_2.e(this.amountText, (this.model.hashCode() + (((this.error.hashCode() * 31) + (this.isLoading ? 1 : 0)) * 31)) * 31, 31), 31), 31);
        int quickHash = androidx.compose.material3.b_2.j(this.quickList, fiatHash, 31);
        int cardHash = this.selectCard.hashCode();
        // isSelCardExpand is added as 1 or 0 to the quick-list hash, multiplied by 31 and added to
        // the card hash before the receive list is passed in. Example: with quickHash q, expansion
        // true and card hash k, the value handed on is (k + (q + 1) * 31) * 31.
        int receiveHash = androidx.compose.material3.b_2.j(this.receiveMethodList, (cardHash + ((quickHash + (this.isSelCardExpand ? 1 : 0)) * 31)) * 31, 31);
        // canNext is added as 1 or 0 after the receive-method stage, then payment methods,
        // selPayment, faceAlarm and showPermissionSetting follow, so every field compared in
        // equals feeds the result.
        return this.showPermissionSetting.hashCode() + m6.a_2.f(this.faceAlarm, (this.selPayment.hashCode() + androidx.compose.material3.b_2.j(this.paymentMethodList, (receiveHash + (this.canNext ? 1 : 0)) * 31, 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        // Fields are listed in declaration order, for example SellCurrencyUiState(error=...,
        // isLoading=false, ...), and each model appears through its own toString.
        StringBuilder builder = new StringBuilder("SellCurrencyUiState(error=");
        builder.append(this.error);
        builder.append(", isLoading=");
        builder.append(this.isLoading);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(", amountText=");
        builder.append(this.amountText);
        builder.append(", changeAmount=");
        builder.append(this.changeAmount);
        builder.append(", fiatMoney=");
        builder.append(this.fiatMoney);
        builder.append(", quickList=");
        builder.append(this.quickList);
        builder.append(", isSelCardExpand=");
        builder.append(this.isSelCardExpand);
        builder.append(", selectCard=");
        builder.append(this.selectCard);
        builder.append(", receiveMethodList=");
        builder.append(this.receiveMethodList);
        builder.append(", canNext=");
        builder.append(this.canNext);
        builder.append(", paymentMethodList=");
        builder.append(this.paymentMethodList);
        builder.append(", selPayment=");
        builder.append(this.selPayment);
        builder.append(", faceAlarm=");
        builder.append(this.faceAlarm);
        builder.append(", showPermissionSetting=");
        builder.append(this.showPermissionSetting);
        builder.append(')');
        return builder.toString();
    }
}
