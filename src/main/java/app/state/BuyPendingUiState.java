/*
 * Holds one immutable snapshot of the pending-buy order screen: amount, price and fee texts, the
 * fee, the selected card and payment modes, the pending order request and model, the error and
 * face-alarm models, the expired hint, the payment lists and a set of flags. The four-argument
 * constructor builds a starting state, filling masked fields with empty lists, empty strings and
 * new default models. copy$default derives each later state from the previous one and keeps the
 * fields whose mask bit is set. The full constructor rejects null for every reference field except
 * fee, so fee is the only field hashCode guards against null.
 */
package app.state;

import com.py.hquc.hiwallet.model.AlarmSpanModel;
import com.py.hquc.hiwallet.model.BankCardModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.OrderModel;
import com.py.hquc.hiwallet.model.request.PendingBuyOrderRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BuyPendingUiState {
    public final String amountDisplay;
    public final String amountPriceText;
    public final String amountText;
    public final boolean canChangeFee;
    public final boolean canNext;
    public final String changeAmount;
    public final int currencyType;
    public final ErrorModel error;
    public final ErrorModel faceAlarm;
    /**
     * Nullable: the only reference field the full constructor lets through as null, and the
     * four-argument constructor always starts it as null.
     */
    public final Double fee;
    public final String feeText;
    public final String fiatMoney;
    public final boolean isAllPermit;
    public final boolean isFeePopup;
    public final boolean isLoading;
    public final boolean isSelCardExpand;
    public final boolean isSplit;
    public final String minPriceText;
    public final int paymentHour;
    public final List paymentMethodList;
    /**
     * Kept apart from paymentMethodList; copy$default never replaces it, so it changes only when a
     * constructor builds a new state.
     */
    public final List payMethodList;
    public final OrderModel pendingOrderModel;
    public final PendingBuyOrderRequest pendingBuyOrderRequest;
    public final List quickList;
    public final int selPayMode;
    /**
     * Starts as a new mutable HashSet in the four-argument constructor, while the lists start as
     * read-only empty lists.
     */
    public final Set selPaymentList;
    /**
     * Like payMethodList, copy$default never replaces this field; the four-argument constructor
     * gives it a new BankCardModel when bit 2048 is set.
     */
    public final BankCardModel selectCard;
    public final AlarmSpanModel showExpiredHint;
    public final boolean showPermissionSetting;

    /**
     * Bit values follow the full constructor's parameter order, doubling from 1 for isLoading: 2
     * currencyType, 4 paymentHour, 8 quickList, 16 payMethodList, 32 amountText, up to 268435456
     * for showPermissionSetting. For example, to set only canNext, pass it with mask 536870911
     * minus 524288, which is 536346623. currencyType, paymentHour, selPayMode, isSelCardExpand,
     * isFeePopup and isAllPermit have no parameter, so a selPayMode of 2 becomes 0 whenever bit
     * 16384 is clear.
     */
    public static BuyPendingUiState copy$default(BuyPendingUiState state, boolean isLoading, List quickList, String amountText, String amountDisplay, String changeAmount, String fiatMoney, Double fee, String amountPriceText, boolean isSplit, String minPriceText, String feeText, boolean canNext, PendingBuyOrderRequest pendingBuyOrderRequest, OrderModel pendingOrderModel, ErrorModel error, boolean canChangeFee, AlarmSpanModel showExpiredHint, List paymentMethodList, Set selPaymentList, ErrorModel faceAlarm, boolean showPermissionSetting, int mask) {
        // A set bit in mask keeps that field from state; fields without a parameter otherwise get 0 or false, except payMethodList and selectCard, which always come from state.
        boolean newIsLoading = (mask & 1) != 0 ? state.isLoading : isLoading;
        int newCurrencyType = (mask & 2) != 0 ? state.currencyType : 0;
        int newPaymentHour = (mask & 4) != 0 ? state.paymentHour : 0;
        List newQuickList = (mask & 8) != 0 ? state.quickList : quickList;
        // Bit 16 is never read, so setting or clearing it has no effect.
        List newPayMethodList = state.payMethodList;
        String newAmountText = (mask & 32) != 0 ? state.amountText : amountText;
        String newAmountDisplay = (mask & 64) != 0 ? state.amountDisplay : amountDisplay;
        String newChangeAmount = (mask & 128) != 0 ? state.changeAmount : changeAmount;
        String newFiatMoney = (mask & 256) != 0 ? state.fiatMoney : fiatMoney;
        Double newFee = (mask & 512) != 0 ? state.fee : fee;
        String newAmountPriceText = (mask & 1024) != 0 ? state.amountPriceText : amountPriceText;
        // Bit 2048 is likewise never read.
        BankCardModel newSelectCard = state.selectCard;
        boolean newIsSplit = (mask & 4096) != 0 ? state.isSplit : isSplit;
        String newMinPriceText = (mask & 8192) != 0 ? state.minPriceText : minPriceText;
        int newSelPayMode = (mask & 16384) != 0 ? state.selPayMode : 0;
        boolean newIsSelCardExpand = (mask & 32768) != 0 ? state.isSelCardExpand : false;
        String newFeeText = (mask & 65536) != 0 ? state.feeText : feeText;
        boolean newIsFeePopup = (mask & 131072) != 0 ? state.isFeePopup : false;
        boolean newIsAllPermit = (mask & 262144) != 0 ? state.isAllPermit : false;
        boolean newCanNext = (mask & 524288) != 0 ? state.canNext : canNext;
        PendingBuyOrderRequest newPendingBuyOrderRequest = (mask & 1048576) != 0 ? state.pendingBuyOrderRequest : pendingBuyOrderRequest;
        OrderModel newPendingOrderModel = (mask & 2097152) != 0 ? state.pendingOrderModel : pendingOrderModel;
        ErrorModel newError = (mask & 4194304) != 0 ? state.error : error;
        boolean newCanChangeFee = (mask & 8388608) != 0 ? state.canChangeFee : canChangeFee;
        AlarmSpanModel newShowExpiredHint = (mask & 16777216) != 0 ? state.showExpiredHint : showExpiredHint;
        List newPaymentMethodList = (mask & 33554432) != 0 ? state.paymentMethodList : paymentMethodList;
        Set newSelPaymentList = (mask & 67108864) != 0 ? state.selPaymentList : selPaymentList;
        ErrorModel newFaceAlarm = (mask & 134217728) != 0 ? state.faceAlarm : faceAlarm;
        boolean newShowPermissionSetting = (mask & 268435456) != 0 ? state.showPermissionSetting : showPermissionSetting;
        // The checks run on the merged values before the constructor repeats them, so a null
        // argument whose bit is clear throws here, naming the field. fee is not checked because it
        // may be null.
        Intrinsics.checkNotNullParameter(newQuickList, "quickList");
        Intrinsics.checkNotNullParameter(newPayMethodList, "payMethodList");
        Intrinsics.checkNotNullParameter(newAmountText, "amountText");
        Intrinsics.checkNotNullParameter(newAmountDisplay, "amountDisplay");
        Intrinsics.checkNotNullParameter(newChangeAmount, "changeAmount");
        Intrinsics.checkNotNullParameter(newFiatMoney, "fiatMoney");
        Intrinsics.checkNotNullParameter(newAmountPriceText, "amountPriceText");
        Intrinsics.checkNotNullParameter(newSelectCard, "selectCard");
        Intrinsics.checkNotNullParameter(newMinPriceText, "minPriceText");
        Intrinsics.checkNotNullParameter(newFeeText, "feeText");
        Intrinsics.checkNotNullParameter(newPendingBuyOrderRequest, "pendingBuyOrderRequest");
        Intrinsics.checkNotNullParameter(newPendingOrderModel, "pendingOrderModel");
        Intrinsics.checkNotNullParameter(newError, "error");
        Intrinsics.checkNotNullParameter(newShowExpiredHint, "showExpiredHint");
        Intrinsics.checkNotNullParameter(newPaymentMethodList, "paymentMethodList");
        Intrinsics.checkNotNullParameter(newSelPaymentList, "selPaymentList");
        Intrinsics.checkNotNullParameter(newFaceAlarm, "faceAlarm");
        // Kept fields are passed by reference, so the new state shares its lists, set and models
        // with the old one.
        return new BuyPendingUiState(newIsLoading, newCurrencyType, newPaymentHour, newQuickList, newPayMethodList, newAmountText, newAmountDisplay, newChangeAmount, newFiatMoney, newFee, newAmountPriceText, newSelectCard, newIsSplit, newMinPriceText, newSelPayMode, newIsSelCardExpand, newFeeText, newIsFeePopup, newIsAllPermit, newCanNext, newPendingBuyOrderRequest, newPendingOrderModel, newError, newCanChangeFee, newShowExpiredHint, newPaymentMethodList, newSelPaymentList, newFaceAlarm, newShowPermissionSetting);
    }

    public final boolean getCanChangeFee() {
        return this.canChangeFee;
    }

    /**
     * May return null; the four-argument constructor always sets it that way.
     */
    public final Double getFee() {
        return this.fee;
    }

    public final boolean getIsSplit() {
        return this.isSplit;
    }

    public final boolean getIsLoading() {
        return this.isLoading;
    }

    public final int getCurrencyType() {
        return this.currencyType;
    }

    public final int getPaymentHour() {
        return this.paymentHour;
    }

    public final List getQuickList() {
        return this.quickList;
    }

    public final String getAmountText() {
        return this.amountText;
    }

    public final String getAmountDisplay() {
        return this.amountDisplay;
    }

    public final String getChangeAmount() {
        return this.changeAmount;
    }

    public final String getFiatMoney() {
        return this.fiatMoney;
    }

    public final String getAmountPriceText() {
        return this.amountPriceText;
    }

    public final String getMinPriceText() {
        return this.minPriceText;
    }

    public final String getFeeText() {
        return this.feeText;
    }

    public final boolean getCanNext() {
        return this.canNext;
    }

    public final ErrorModel getError() {
        return this.error;
    }

    public final AlarmSpanModel getShowExpiredHint() {
        return this.showExpiredHint;
    }

    public final List getPaymentMethodList() {
        return this.paymentMethodList;
    }

    public final ErrorModel getFaceAlarm() {
        return this.faceAlarm;
    }

    public final boolean getShowPermissionSetting() {
        return this.showPermissionSetting;
    }

    /**
     * Parameter order fixes the mask bits used by copy$default and the four-argument constructor:
     * the parameter at index n owns bit 1 << n, so index 0 isLoading owns 1 and index 11
     * selectCard owns 2048. Reordering parameters would shift those bits. All checks run before
     * assignment, and fee alone is unchecked.
     */
    public BuyPendingUiState(boolean isLoading, int currencyType, int paymentHour, List quickList, List payMethodList, String amountText, String amountDisplay, String changeAmount, String fiatMoney, Double fee, String amountPriceText, BankCardModel selectCard, boolean isSplit, String minPriceText, int selPayMode, boolean isSelCardExpand, String feeText, boolean isFeePopup, boolean isAllPermit, boolean canNext, PendingBuyOrderRequest pendingBuyOrderRequest, OrderModel pendingOrderModel, ErrorModel error, boolean canChangeFee, AlarmSpanModel showExpiredHint, List paymentMethodList, Set selPaymentList, ErrorModel faceAlarm, boolean showPermissionSetting) {
        Intrinsics.checkNotNullParameter(quickList, "quickList");
        Intrinsics.checkNotNullParameter(payMethodList, "payMethodList");
        Intrinsics.checkNotNullParameter(amountText, "amountText");
        Intrinsics.checkNotNullParameter(amountDisplay, "amountDisplay");
        Intrinsics.checkNotNullParameter(changeAmount, "changeAmount");
        Intrinsics.checkNotNullParameter(fiatMoney, "fiatMoney");
        Intrinsics.checkNotNullParameter(amountPriceText, "amountPriceText");
        Intrinsics.checkNotNullParameter(selectCard, "selectCard");
        Intrinsics.checkNotNullParameter(minPriceText, "minPriceText");
        Intrinsics.checkNotNullParameter(feeText, "feeText");
        Intrinsics.checkNotNullParameter(pendingBuyOrderRequest, "pendingBuyOrderRequest");
        Intrinsics.checkNotNullParameter(pendingOrderModel, "pendingOrderModel");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(showExpiredHint, "showExpiredHint");
        Intrinsics.checkNotNullParameter(paymentMethodList, "paymentMethodList");
        Intrinsics.checkNotNullParameter(selPaymentList, "selPaymentList");
        Intrinsics.checkNotNullParameter(faceAlarm, "faceAlarm");
        this.isLoading = isLoading;
        this.currencyType = currencyType;
        this.paymentHour = paymentHour;
        this.quickList = quickList;
        this.payMethodList = payMethodList;
        this.amountText = amountText;
        this.amountDisplay = amountDisplay;
        this.changeAmount = changeAmount;
        this.fiatMoney = fiatMoney;
        this.fee = fee;
        this.amountPriceText = amountPriceText;
        this.selectCard = selectCard;
        this.isSplit = isSplit;
        this.minPriceText = minPriceText;
        this.selPayMode = selPayMode;
        this.isSelCardExpand = isSelCardExpand;
        this.feeText = feeText;
        this.isFeePopup = isFeePopup;
        this.isAllPermit = isAllPermit;
        this.canNext = canNext;
        this.pendingBuyOrderRequest = pendingBuyOrderRequest;
        this.pendingOrderModel = pendingOrderModel;
        this.error = error;
        this.canChangeFee = canChangeFee;
        this.showExpiredHint = showExpiredHint;
        this.paymentMethodList = paymentMethodList;
        this.selPaymentList = selPaymentList;
        this.faceAlarm = faceAlarm;
        this.showPermissionSetting = showPermissionSetting;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BuyPendingUiState)) {
            return false;
        }
        BuyPendingUiState buyPendingUiState = (BuyPendingUiState) other;
        // Compares all 29 fields in constructor order, primitives with == and references with
        // Intrinsics.areEqual, which returns true for two null fee values. Double equality follows
        // Double.equals, so NaN equals NaN and 0.0 differs from -0.0.
        return this.isLoading == buyPendingUiState.isLoading && this.currencyType == buyPendingUiState.currencyType && this.paymentHour == buyPendingUiState.paymentHour && Intrinsics.areEqual(this.quickList, buyPendingUiState.quickList) && Intrinsics.areEqual(this.payMethodList, buyPendingUiState.payMethodList) && Intrinsics.areEqual(this.amountText, buyPendingUiState.amountText) && Intrinsics.areEqual(this.amountDisplay, buyPendingUiState.amountDisplay) && Intrinsics.areEqual(this.changeAmount, buyPendingUiState.changeAmount) && Intrinsics.areEqual(this.fiatMoney, buyPendingUiState.fiatMoney) && Intrinsics.areEqual(this.fee, buyPendingUiState.fee) && Intrinsics.areEqual(this.amountPriceText, buyPendingUiState.amountPriceText) && Intrinsics.areEqual(this.selectCard, buyPendingUiState.selectCard) && this.isSplit == buyPendingUiState.isSplit && Intrinsics.areEqual(this.minPriceText, buyPendingUiState.minPriceText) && this.selPayMode == buyPendingUiState.selPayMode && this.isSelCardExpand == buyPendingUiState.isSelCardExpand && Intrinsics.areEqual(this.feeText, buyPendingUiState.feeText) && this.isFeePopup == buyPendingUiState.isFeePopup && this.isAllPermit == buyPendingUiState.isAllPermit && this.canNext == buyPendingUiState.canNext && Intrinsics.areEqual(this.pendingBuyOrderRequest, buyPendingUiState.pendingBuyOrderRequest) && Intrinsics.areEqual(this.pendingOrderModel, buyPendingUiState.pendingOrderModel) && Intrinsics.areEqual(this.error, buyPendingUiState.error) && this.canChangeFee == buyPendingUiState.canChangeFee && Intrinsics.areEqual(this.showExpiredHint, buyPendingUiState.showExpiredHint) && Intrinsics.areEqual(this.paymentMethodList, buyPendingUiState.paymentMethodList) && Intrinsics.areEqual(this.selPaymentList, buyPendingUiState.selPaymentList) && Intrinsics.areEqual(this.faceAlarm, buyPendingUiState.faceAlarm) && this.showPermissionSetting == buyPendingUiState.showPermissionSetting;
    }

    @Override
    public final int hashCode() {
        // The 31-polynomial is split into partial sums that end already multiplied by 31, so the
        // next term is simply added. For example, isLoading false, currencyType 1 and paymentHour
        // 24 give (0 * 31 + 1) * 31 + 24 = 55 before the quickList term.
        int hashUpToQuickList = (((((((this.isLoading ? 1 : 0) * 31) + this.currencyType) * 31) + this.paymentHour) * 31) + this.quickList.hashCode()) * 31;
        int hashUpToFiatMoney = (((((((((hashUpToQuickList + this.payMethodList.hashCode()) * 31) + this.amountText.hashCode()) * 31) + this.amountDisplay.hashCode()) * 31) + this.changeAmount.hashCode()) * 31) + this.fiatMoney.hashCode()) * 31;
        // fee is read once into a local, and a null fee adds 0 instead of calling hashCode.
        Double fee = this.fee;
        // The remaining terms follow the same field order as equals, with booleans as 1 or 0, so
        // equal states always hash alike. Int overflow wraps.
        return ((((((((((((((((((((((((((((((((((((((hashUpToFiatMoney + (fee != null ? fee.hashCode() : 0)) * 31) + this.amountPriceText.hashCode()) * 31) + this.selectCard.hashCode()) * 31) + (this.isSplit ? 1 : 0)) * 31) + this.minPriceText.hashCode()) * 31) + this.selPayMode) * 31) + (this.isSelCardExpand ? 1 : 0)) * 31) + this.feeText.hashCode()) * 31) + (this.isFeePopup ? 1 : 0)) * 31) + (this.isAllPermit ? 1 : 0)) * 31) + (this.canNext ? 1 : 0)) * 31) + this.pendingBuyOrderRequest.hashCode()) * 31) + this.pendingOrderModel.hashCode()) * 31) + this.error.hashCode()) * 31) + (this.canChangeFee ? 1 : 0)) * 31) + this.showExpiredHint.hashCode()) * 31) + this.paymentMethodList.hashCode()) * 31) + this.selPaymentList.hashCode()) * 31) + this.faceAlarm.hashCode()) * 31) + (this.showPermissionSetting ? 1 : 0);
    }

    @Override
    public final String toString() {
        boolean isLoading = this.isLoading;
        int currencyType = this.currencyType;
        int paymentHour = this.paymentHour;
        List quickList = this.quickList;
        List payMethodList = this.payMethodList;
        String amountText = this.amountText;
        String amountDisplay = this.amountDisplay;
        String changeAmount = this.changeAmount;
        String fiatMoney = this.fiatMoney;
        Double fee = this.fee;
        String amountPriceText = this.amountPriceText;
        BankCardModel selectCard = this.selectCard;
        boolean isSplit = this.isSplit;
        String minPriceText = this.minPriceText;
        int selPayMode = this.selPayMode;
        boolean isSelCardExpand = this.isSelCardExpand;
        String feeText = this.feeText;
        boolean isFeePopup = this.isFeePopup;
        boolean isAllPermit = this.isAllPermit;
        boolean canNext = this.canNext;
        PendingBuyOrderRequest pendingBuyOrderRequest = this.pendingBuyOrderRequest;
        OrderModel pendingOrderModel = this.pendingOrderModel;
        ErrorModel error = this.error;
        boolean canChangeFee = this.canChangeFee;
        AlarmSpanModel showExpiredHint = this.showExpiredHint;
        List paymentMethodList = this.paymentMethodList;
        Set selPaymentList = this.selPaymentList;
        ErrorModel faceAlarm = this.faceAlarm;
        boolean showPermissionSetting = this.showPermissionSetting;
        // Fields are appended in constructor order; a null fee prints as "null", and nested models
        // print through their own toString.
        StringBuilder sb = new StringBuilder();
        sb.append("BuyPendingUiState(isLoading=");
        sb.append(isLoading);
        sb.append(", currencyType=");
        sb.append(currencyType);
        sb.append(", paymentHour=");
        sb.append(paymentHour);
        sb.append(", quickList=");
        sb.append(quickList);
        sb.append(", payMethodList=");
        sb.append(payMethodList);
        sb.append(", amountText=");
        sb.append(amountText);
        sb.append(", amountDisplay=");
        sb.append(amountDisplay);
        sb.append(", changeAmount=");
        sb.append(changeAmount);
        sb.append(", fiatMoney=");
        sb.append(fiatMoney);
        sb.append(", fee=");
        sb.append(fee);
        sb.append(", amountPriceText=");
        sb.append(amountPriceText);
        sb.append(", selectCard=");
        sb.append(selectCard);
        sb.append(", isSplit=");
        sb.append(isSplit);
        sb.append(", minPriceText=");
        sb.append(minPriceText);
        sb.append(", selPayMode=");
        sb.append(selPayMode);
        sb.append(", isSelCardExpand=");
        sb.append(isSelCardExpand);
        sb.append(", feeText=");
        sb.append(feeText);
        sb.append(", isFeePopup=");
        sb.append(isFeePopup);
        sb.append(", isAllPermit=");
        sb.append(isAllPermit);
        sb.append(", canNext=");
        sb.append(canNext);
        sb.append(", pendingBuyOrderRequest=");
        sb.append(pendingBuyOrderRequest);
        sb.append(", pendingOrderModel=");
        sb.append(pendingOrderModel);
        sb.append(", error=");
        sb.append(error);
        sb.append(", canChangeFee=");
        sb.append(canChangeFee);
        sb.append(", showExpiredHint=");
        sb.append(showExpiredHint);
        sb.append(", paymentMethodList=");
        sb.append(paymentMethodList);
        sb.append(", selPaymentList=");
        sb.append(selPaymentList);
        sb.append(", faceAlarm=");
        sb.append(faceAlarm);
        sb.append(", showPermissionSetting=");
        sb.append(showPermissionSetting);
        sb.append(")");
        return sb.toString();
    }

    // A set bit in mask gives that field its empty default; the other fields start as 0, false or null.
    public BuyPendingUiState(int currencyType, int paymentHour, String amountPriceText, int mask) {
        // isLoading, fee, isSplit, selPayMode, isSelCardExpand, isFeePopup, isAllPermit, canNext,
        // canChangeFee and showPermissionSetting are fixed at false, 0 or null whatever the mask.
        // currencyType, paymentHour and amountPriceText take the argument unless their bit is set.
        // Because the full constructor rejects nulls, every bit for a non-null reference field
        // must be set, or the call throws. Mask 259074552 sets exactly those bits except 1024, so
        // it needs a non-null amountPriceText. The result keeps the given ints and text and fills
        // the rest with empty values and fresh models, including separate ErrorModel instances for
        // error and faceAlarm.
        this(false, (mask & 2) != 0 ? 0 : currencyType, (mask & 4) != 0 ? 0 : paymentHour, (mask & 8) != 0 ? CollectionsKt.emptyList() : null, (mask & 16) != 0 ? CollectionsKt.emptyList() : null, (mask & 32) != 0 ? "" : null, (mask & 64) != 0 ? "" : null, (mask & 128) != 0 ? "" : null, (mask & 256) != 0 ? "" : null, null, (mask & 1024) != 0 ? "" : amountPriceText, (mask & 2048) != 0 ? new BankCardModel() : null, false, (mask & 8192) != 0 ? "" : null, 0, false, (mask & 65536) != 0 ? "" : null, false, false, false, (mask & 1048576) != 0 ? new PendingBuyOrderRequest() : null, (2097152 & mask) != 0 ? new OrderModel() : null, (4194304 & mask) != 0 ? new ErrorModel() : null, false, (16777216 & mask) != 0 ? new AlarmSpanModel() : null, (mask & 33554432) != 0 ? CollectionsKt.emptyList() : null, (mask & 67108864) != 0 ? new HashSet() : null, (134217728 & mask) != 0 ? new ErrorModel() : null, false);
    }
}
