/*
 * Holds one immutable snapshot of a pending sell-order screen. It carries texts for amounts,
 * prices, fee and fiat money, the quick and payment-method lists, the selected payments, the
 * request and order models, two error models and several flags. A short constructor fills a state
 * from a bit mask of defaults, and the full constructor null-checks and stores every value. copy
 * builds the next snapshot from a source state plus replacements under a 24-bit mask. equals,
 * hashCode and toString take the fields in constructor order, and fee is the one reference field
 * that may be null.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import com.py.hquc.hiwallet.model.AlarmSpanModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.OrderModel;
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest;
import kotlin.collections.CollectionsKt;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SellPendingUiState {
    /**
     * Non-null text, read through getAmountDisplay further down, apart from the other getters.
     */
    public final String amountDisplay;
    public final String amountPriceText;
    public final String amountText;
    public final boolean canChangeFee;
    public final boolean canNext;
    public final String changeAmount;
    public final int currencyType;
    public final ErrorModel error;
    /**
     * A second ErrorModel, kept apart from error. Both are null-checked and both take part in
     * equals and hashCode.
     */
    public final ErrorModel faceAlarm;
    /**
     * The only reference field the full constructor leaves unchecked, so it may be null; hashCode
     * counts null as 0 and toString prints null.
     */
    public final Double fee;
    public final String feeText;
    public final String fiatMoney;
    public final boolean isLoading;
    public final boolean isSplit;
    public final String keepAmount;
    public final String minPriceText;
    public final List paymentMethodList;
    /**
     * Unlike paymentMethodList, this field has no getter. In this class it is read only by copy,
     * equals, hashCode and toString.
     */
    public final List payMethodList;
    /**
     * Non-null order model; equality goes through OrderModel.equals.
     */
    public final OrderModel pendingOrderModel;
    /**
     * Non-null request object; it is compared with its own equals, so two separate instances
     * differ unless that class defines value equality.
     */
    public final PendingSellOrderRequest pendingSellOrderRequest;
    public final List quickList;
    public final AlarmSpanModel showExpiredHint;
    public final boolean showPermissionSetting;
    /**
     * A Set, so equality ignores the order in which its entries were added.
     */
    public final Set selPaymentList;

    /**
     * Builds a state from the bit mask i2: a set bit picks an empty default such as an empty list,
     * an empty string or a fresh model. Every boolean starts false and fee starts null. When bit 2
     * is clear, currencyType is taken from i, and when bit 256 is clear, amountPriceText is taken
     * from str.
     */
    public SellPendingUiState(int i, String str, int i2) {
        this(false, (i2 & 2) != 0 ? 0 : i, (i2 & 4) != 0 ? CollectionsKt.emptyList() : null, (i2 & 8) != 0 ? CollectionsKt.emptyList() : null, false, (i2 & 32) != 0 ? "" : null, (i2 & 64) != 0 ? "" : null, (i2 & 128) != 0 ? "" : null, (i2 & 256) != 0 ? "" : str, (i2 & 512) != 0 ? "" : null, (Double) null, (i2 & 2048) != 0 ? "" : null, (i2 & 4096) != 0 ? "" : null, (i2 & 8192) != 0 ? "" : null, false, (32768 & i2) != 0 ? new PendingSellOrderRequest() : null, (65536 & i2) != 0 ? new OrderModel() : null, (131072 & i2) != 0 ? new ErrorModel() : null, false, (524288 & i2) != 0 ? new AlarmSpanModel() : null, (1048576 & i2) != 0 ? CollectionsKt.emptyList() : null, (2097152 & i2) != 0 ? new HashSet() : null, (4194304 & i2) != 0 ? new ErrorModel() : null, false);
    }

    public final String getAmountPriceText() {
        return this.amountPriceText;
    }

    public final String getAmountText() {
        return this.amountText;
    }

    public final String getChangeAmount() {
        return this.changeAmount;
    }

    public final boolean getCanChangeFee() {
        return this.canChangeFee;
    }

    public final int getCurrencyType() {
        return this.currencyType;
    }

    public final ErrorModel getError() {
        return this.error;
    }

    public final ErrorModel getFaceAlarm() {
        return this.faceAlarm;
    }

    public final Double getFee() {
        return this.fee;
    }

    public final String getFeeText() {
        return this.feeText;
    }

    public final String getFiatMoney() {
        return this.fiatMoney;
    }

    /**
     * All fields are public as well, so these getters are an extra read path, not the only one.
     */
    public final boolean getIsLoading() {
        return this.isLoading;
    }

    public final String getKeepAmount() {
        return this.keepAmount;
    }

    public final String getMinPriceText() {
        return this.minPriceText;
    }

    public final List getPaymentMethodList() {
        return this.paymentMethodList;
    }

    public final List getQuickList() {
        return this.quickList;
    }

    public final AlarmSpanModel getShowExpiredHint() {
        return this.showExpiredHint;
    }

    public final boolean getShowPermissionSetting() {
        return this.showPermissionSetting;
    }

    public final boolean isCanNext() {
        return this.canNext;
    }

    public final boolean isSplit() {
        return this.isSplit;
    }

    /**
     * Rejects null for every reference except fee, in parameter order, so the exception names the
     * first null parameter it meets. Primitives and fee are stored as given.
     */
    public SellPendingUiState(boolean z, int i, List list, List list2, boolean z2, String str, String str2, String str3, String str4, String str5, Double d, String str6, String str7, String str8, boolean z3, PendingSellOrderRequest pendingSellOrderRequest2, OrderModel orderModel, ErrorModel errorModel, boolean z4, AlarmSpanModel alarmSpanModel, List list3, Set set, ErrorModel errorModel2, boolean z5) {
        Intrinsics.checkNotNullParameter(list, "quickList");
        Intrinsics.checkNotNullParameter(list2, "payMethodList");
        Intrinsics.checkNotNullParameter(str, "minPriceText");
        Intrinsics.checkNotNullParameter(str2, "amountText");
        Intrinsics.checkNotNullParameter(str3, "amountDisplay");
        Intrinsics.checkNotNullParameter(str4, "amountPriceText");
        Intrinsics.checkNotNullParameter(str5, "feeText");
        Intrinsics.checkNotNullParameter(str6, "fiatMoney");
        Intrinsics.checkNotNullParameter(str7, "keepAmount");
        Intrinsics.checkNotNullParameter(str8, "changeAmount");
        Intrinsics.checkNotNullParameter(pendingSellOrderRequest2, "pendingSellOrderRequest");
        Intrinsics.checkNotNullParameter(orderModel, "pendingOrderModel");
        Intrinsics.checkNotNullParameter(errorModel, "error");
        Intrinsics.checkNotNullParameter(alarmSpanModel, "showExpiredHint");
        Intrinsics.checkNotNullParameter(list3, "paymentMethodList");
        Intrinsics.checkNotNullParameter(set, "selPaymentList");
        Intrinsics.checkNotNullParameter(errorModel2, "faceAlarm");
        // Assignments follow parameter order. equals, hashCode and toString use this same order,
        // not the field declaration order above.
        this.isLoading = z;
        this.currencyType = i;
        this.quickList = list;
        this.payMethodList = list2;
        this.isSplit = z2;
        this.minPriceText = str;
        this.amountText = str2;
        this.amountDisplay = str3;
        this.amountPriceText = str4;
        this.feeText = str5;
        this.fee = d;
        this.fiatMoney = str6;
        this.keepAmount = str7;
        this.changeAmount = str8;
        this.canNext = z3;
        this.pendingSellOrderRequest = pendingSellOrderRequest2;
        this.pendingOrderModel = orderModel;
        this.error = errorModel;
        this.canChangeFee = z4;
        this.showExpiredHint = alarmSpanModel;
        this.paymentMethodList = list3;
        this.selPaymentList = set;
        this.faceAlarm = errorModel2;
        this.showPermissionSetting = z5;
    }

    /**
     * Each bit of i keeps one field from the source state. The bits double in constructor order,
     * from 1 for isLoading up to 8388608 for showPermissionSetting, and a clear bit takes the
     * matching argument. The argument list has no slot for currencyType or payMethodList. For
     * example, i = 16777151 (every bit from 1 to 8388608 except 64) changes only amountText, to
     * str2.
     */
    public static SellPendingUiState copy(SellPendingUiState sellPendingUiState, boolean z, List list, boolean z2, String str, String str2, String str3, String str4, String str5, Double d, String str6, String str7, String str8, boolean z3, PendingSellOrderRequest pendingSellOrderRequest2, OrderModel orderModel, ErrorModel errorModel, boolean z4, AlarmSpanModel alarmSpanModel, List list2, Set set, ErrorModel errorModel2, boolean z5, int i) {
        boolean z6;
        List list3;
        List list4;
        String str9;
        String str10;
        String str11;
        String str12;
        String str13;
        Double d2;
        String str17;
        String str18;
        String str19;
        boolean z9;
        PendingSellOrderRequest pendingSellOrderRequest3;
        OrderModel orderModel2;
        ErrorModel errorModel3;
        boolean z10;
        AlarmSpanModel alarmSpanModel2;
        List list5;
        Set set2;
        ErrorModel errorModel4;
        boolean z11;
        int i3 = i;
        // Bit 1 picks isLoading from the source or from z.
        boolean z12 = (i3 & 1) != 0 ? sellPendingUiState.isLoading : z;
        int i4 = (i3 & 2) != 0 ? sellPendingUiState.currencyType : 0;
        if ((i3 & 4) != 0) {
            list3 = sellPendingUiState.quickList;
        } else {
            list3 = list;
        }
        list4 = sellPendingUiState.payMethodList;
        // Bit 16 chooses isSplit, since bit 8 has no argument to select.
        if ((i3 & 16) != 0) {
            z6 = sellPendingUiState.isSplit;
        } else {
            z6 = z2;
        }
        if ((i3 & 32) != 0) {
            str9 = sellPendingUiState.minPriceText;
        } else {
            str9 = str;
        }
        if ((i3 & 64) != 0) {
            str10 = sellPendingUiState.amountText;
        } else {
            str10 = str2;
        }
        if ((i3 & 128) != 0) {
            str11 = sellPendingUiState.amountDisplay;
        } else {
            str11 = str3;
        }
        if ((i3 & 256) != 0) {
            str12 = sellPendingUiState.amountPriceText;
        } else {
            str12 = str4;
        }
        if ((i3 & 512) != 0) {
            str13 = sellPendingUiState.feeText;
        } else {
            str13 = str5;
        }
        // Bit 1024 chooses fee. Either choice may be null, and no null check is made for it below.
        if ((i3 & 1024) != 0) {
            d2 = sellPendingUiState.fee;
        } else {
            d2 = d;
        }
        if ((i3 & 2048) != 0) {
            str17 = sellPendingUiState.fiatMoney;
        } else {
            str17 = str6;
        }
        if ((i3 & 4096) != 0) {
            str18 = sellPendingUiState.keepAmount;
        } else {
            str18 = str7;
        }
        if ((i3 & 8192) != 0) {
            str19 = sellPendingUiState.changeAmount;
        } else {
            str19 = str8;
        }
        // Bit 16384 chooses canNext, the enabling flag stored in the fifteenth constructor slot.
        if ((i3 & 16384) != 0) {
            z9 = sellPendingUiState.canNext;
        } else {
            z9 = z3;
        }
        if ((32768 & i3) != 0) {
            pendingSellOrderRequest3 = sellPendingUiState.pendingSellOrderRequest;
        } else {
            pendingSellOrderRequest3 = pendingSellOrderRequest2;
        }
        if ((65536 & i3) != 0) {
            orderModel2 = sellPendingUiState.pendingOrderModel;
        } else {
            orderModel2 = orderModel;
        }
        // Bit 131072 chooses the main error; faceAlarm has its own bit at 4194304.
        if ((131072 & i3) != 0) {
            errorModel3 = sellPendingUiState.error;
        } else {
            errorModel3 = errorModel;
        }
        if ((262144 & i3) != 0) {
            z10 = sellPendingUiState.canChangeFee;
        } else {
            z10 = z4;
        }
        if ((524288 & i3) != 0) {
            alarmSpanModel2 = sellPendingUiState.showExpiredHint;
        } else {
            alarmSpanModel2 = alarmSpanModel;
        }
        if ((1048576 & i3) != 0) {
            list5 = sellPendingUiState.paymentMethodList;
        } else {
            list5 = list2;
        }
        // Bit 2097152 keeps the source's selected set by reference; no new set is built.
        if ((2097152 & i3) != 0) {
            set2 = sellPendingUiState.selPaymentList;
        } else {
            set2 = set;
        }
        if ((4194304 & i3) != 0) {
            errorModel4 = sellPendingUiState.faceAlarm;
        } else {
            errorModel4 = errorModel2;
        }
        // 8388608 is the highest bit in use, for showPermissionSetting.
        if ((8388608 & i3) != 0) {
            z11 = sellPendingUiState.showPermissionSetting;
        } else {
            z11 = z5;
        }
        // Throws NullPointerException on a null source state, even though some values were already
        // read from it when their bits were set.
        sellPendingUiState.getClass();
        // Re-checks every chosen reference except fee, so a null argument whose bit is clear fails
        // here rather than inside the constructor.
        Intrinsics.checkNotNullParameter(list3, "quickList");
        Intrinsics.checkNotNullParameter(list4, "payMethodList");
        Intrinsics.checkNotNullParameter(str9, "minPriceText");
        Intrinsics.checkNotNullParameter(str10, "amountText");
        Intrinsics.checkNotNullParameter(str11, "amountDisplay");
        Intrinsics.checkNotNullParameter(str12, "amountPriceText");
        Intrinsics.checkNotNullParameter(str13, "feeText");
        Intrinsics.checkNotNullParameter(str17, "fiatMoney");
        Intrinsics.checkNotNullParameter(str18, "keepAmount");
        Intrinsics.checkNotNullParameter(str19, "changeAmount");
        Intrinsics.checkNotNullParameter(pendingSellOrderRequest3, "pendingSellOrderRequest");
        Intrinsics.checkNotNullParameter(orderModel2, "pendingOrderModel");
        Intrinsics.checkNotNullParameter(errorModel3, "error");
        Intrinsics.checkNotNullParameter(alarmSpanModel2, "showExpiredHint");
        Intrinsics.checkNotNullParameter(list5, "paymentMethodList");
        Intrinsics.checkNotNullParameter(set2, "selPaymentList");
        Intrinsics.checkNotNullParameter(errorModel4, "faceAlarm");
        // Argument order has to match the full constructor exactly, because several neighbouring
        // parameters share a type and a swap would still compile.
        return new SellPendingUiState(z12, i4, list3, list4, z6, str9, str10, str11, str12, str13, d2, str17, str18, str19, z9, pendingSellOrderRequest3, orderModel2, errorModel3, z10, alarmSpanModel2, list5, set2, errorModel4, z11);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SellPendingUiState)) {
            return false;
        }
        SellPendingUiState sellPendingUiState = (SellPendingUiState) obj;
        // Compares in constructor order and returns false at the first difference. areEqual treats
        // two nulls as equal, which can only happen here for fee.
        if (this.isLoading != sellPendingUiState.isLoading) {
            return false;
        }
        if (this.currencyType != sellPendingUiState.currencyType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quickList, sellPendingUiState.quickList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payMethodList, sellPendingUiState.payMethodList)) {
            return false;
        }
        if (this.isSplit != sellPendingUiState.isSplit) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minPriceText, sellPendingUiState.minPriceText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountText, sellPendingUiState.amountText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountDisplay, sellPendingUiState.amountDisplay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountPriceText, sellPendingUiState.amountPriceText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feeText, sellPendingUiState.feeText)) {
            return false;
        }
        // fee is a Double, so equality uses Double.equals: 0.0 and -0.0 differ, and NaN equals
        // NaN.
        if (!Intrinsics.areEqual(this.fee, sellPendingUiState.fee)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fiatMoney, sellPendingUiState.fiatMoney)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keepAmount, sellPendingUiState.keepAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.changeAmount, sellPendingUiState.changeAmount)) {
            return false;
        }
        if (this.canNext != sellPendingUiState.canNext) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingSellOrderRequest, sellPendingUiState.pendingSellOrderRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingOrderModel, sellPendingUiState.pendingOrderModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, sellPendingUiState.error)) {
            return false;
        }
        if (this.canChangeFee != sellPendingUiState.canChangeFee) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showExpiredHint, sellPendingUiState.showExpiredHint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethodList, sellPendingUiState.paymentMethodList)) {
            return false;
        }
        // Set equality compares membership only, so two HashSets with the same entries match
        // whatever their iteration order.
        if (!Intrinsics.areEqual(this.selPaymentList, sellPendingUiState.selPaymentList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.faceAlarm, sellPendingUiState.faceAlarm)) {
            return false;
        }
        // The last flag decides equality once every earlier field has matched.
        return this.showPermissionSetting == sellPendingUiState.showPermissionSetting;
    }

    public final String getAmountDisplay() {
        return this.amountDisplay;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with isLoading as 1 or 0, then multiplies by 31.
        int hash = (this.isLoading ? 1 : 0) * 31;
        hash = androidx.compose.foundation.b_2.a(this.currencyType, hash, 31);
        hash = androidx.compose.material3.b_2.j(this.quickList, hash, 31);
        hash = androidx.compose.material3.b_2.j(this.payMethodList, hash, 31);
        // Each boolean adds 1 or 0 before the multiply by 31.
        hash = (hash + (this.isSplit ? 1 : 0)) * 31;
        hash = androidx.compose.foundation.b_2.e(this.minPriceText, hash, 31);
        hash = androidx.compose.foundation.b_2.e(this.amountText, hash, 31);
        hash = androidx.compose.foundation.b_2.e(this.amountDisplay, hash, 31);
        hash = androidx.compose.foundation.b_2.e(this.amountPriceText, hash, 31);
        hash = androidx.compose.foundation.b_2.e(this.feeText, hash, 31);
        // A null fee contributes 0, so a state with no fee still hashes without error.
        hash = (hash + (this.fee == null ? 0 : this.fee.hashCode())) * 31;
        hash = androidx.compose.foundation.b_2.e(this.fiatMoney, hash, 31);
        hash = androidx.compose.foundation.b_2.e(this.keepAmount, hash, 31);
        hash = androidx.compose.foundation.b_2.e(this.changeAmount, hash, 31);
        hash = (hash + (this.canNext ? 1 : 0)) * 31;
        // The request and order models add their own hashCode directly.
        hash = (this.pendingSellOrderRequest.hashCode() + hash) * 31;
        hash = (this.pendingOrderModel.hashCode() + hash) * 31;
        hash = m6.a_2.f(this.error, hash, 31);
        hash = (hash + (this.canChangeFee ? 1 : 0)) * 31;
        hash = (this.showExpiredHint.hashCode() + hash) * 31;
        hash = androidx.compose.material3.b_2.j(this.paymentMethodList, hash, 31);
        // HashSet.hashCode is the sum of its entries' hashes, so it does not depend on order,
        // matching equals.
        hash = (this.selPaymentList.hashCode() + hash) * 31;
        hash = m6.a_2.f(this.faceAlarm, hash, 31);
        // The final flag is added without a further multiply.
        return hash + (this.showPermissionSetting ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Prints every field as stored, in constructor order, with fee shown as null when absent
        // and amount strings unmasked.
        StringBuilder sb = new StringBuilder("SellPendingUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", currencyType=");
        sb.append(this.currencyType);
        sb.append(", quickList=");
        sb.append(this.quickList);
        sb.append(", payMethodList=");
        sb.append(this.payMethodList);
        sb.append(", isSplit=");
        sb.append(this.isSplit);
        sb.append(", minPriceText=");
        sb.append(this.minPriceText);
        sb.append(", amountText=");
        sb.append(this.amountText);
        sb.append(", amountDisplay=");
        sb.append(this.amountDisplay);
        sb.append(", amountPriceText=");
        sb.append(this.amountPriceText);
        sb.append(", feeText=");
        sb.append(this.feeText);
        sb.append(", fee=");
        sb.append(this.fee);
        sb.append(", fiatMoney=");
        sb.append(this.fiatMoney);
        sb.append(", keepAmount=");
        sb.append(this.keepAmount);
        sb.append(", changeAmount=");
        sb.append(this.changeAmount);
        sb.append(", canNext=");
        sb.append(this.canNext);
        sb.append(", pendingSellOrderRequest=");
        sb.append(this.pendingSellOrderRequest);
        sb.append(", pendingOrderModel=");
        sb.append(this.pendingOrderModel);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", canChangeFee=");
        sb.append(this.canChangeFee);
        sb.append(", showExpiredHint=");
        sb.append(this.showExpiredHint);
        sb.append(", paymentMethodList=");
        sb.append(this.paymentMethodList);
        sb.append(", selPaymentList=");
        sb.append(this.selPaymentList);
        sb.append(", faceAlarm=");
        sb.append(this.faceAlarm);
        sb.append(", showPermissionSetting=");
        return a.g_2.q(sb, this.showPermissionSetting, ')');
    }
}
