/*
 * Holds one immutable snapshot of the quick pending-buy screen: two loading flags, the error and
 * alarm models, whether the next step is allowed, the expired-time hint, the flow URLs, the
 * permission-setting model, the payment method list and the selected payment. The constructor
 * rejects null for every reference field, so equals, hashCode and toString read them without null
 * checks. A snapshot is never changed in place; the next one is built with copy, whose bitmask
 * says which fields to carry over from the current state. Snapshots are compared by value through
 * equals and hashCode.
 */
package app.state;

import com.py.hquc.hiwallet.model.AlarmSpanModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.PaymentSettingModel;
import com.py.hquc.hiwallet.model.PermissionSettingModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BuyPendingQuickUiState {
    public final ErrorModel alarm;
    public final boolean canNext;
    public final ErrorModel error;
    /**
     * Raw List whose element type is not checked here; the getter hands out this same reference,
     * and copy carries it into the next snapshot when its bit is set, so several snapshots can
     * share one list instance.
     */
    public final List flowUrls;
    public final boolean isLoading;
    public final boolean isMatchLoading;
    public final List paymentMethodList;
    public final PaymentSettingModel selPayment;
    public final AlarmSpanModel showExpiredHint;
    public final PermissionSettingModel showPermissionSetting;

    public BuyPendingQuickUiState(boolean isLoading, boolean isMatchLoading, ErrorModel error, boolean canNext, AlarmSpanModel showExpiredHint, List flowUrls, PermissionSettingModel showPermissionSetting, List paymentMethodList, PaymentSettingModel selPayment, ErrorModel alarm) {
        // All checks run before any field is assigned, so a null argument throws before anything
        // is stored; the three booleans are primitives and need no check.
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(showExpiredHint, "showExpiredHint");
        Intrinsics.checkNotNullParameter(flowUrls, "flowUrls");
        Intrinsics.checkNotNullParameter(showPermissionSetting, "showPermissionSetting");
        Intrinsics.checkNotNullParameter(paymentMethodList, "paymentMethodList");
        Intrinsics.checkNotNullParameter(selPayment, "selPayment");
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        this.isLoading = isLoading;
        this.isMatchLoading = isMatchLoading;
        this.error = error;
        this.canNext = canNext;
        this.showExpiredHint = showExpiredHint;
        this.flowUrls = flowUrls;
        this.showPermissionSetting = showPermissionSetting;
        this.paymentMethodList = paymentMethodList;
        this.selPayment = selPayment;
        this.alarm = alarm;
    }

    public final ErrorModel getAlarm() {
        return this.alarm;
    }

    public final boolean getCanNext() {
        return this.canNext;
    }

    public final ErrorModel getError() {
        return this.error;
    }

    public final List getFlowUrls() {
        return this.flowUrls;
    }

    public final List getPaymentMethodList() {
        return this.paymentMethodList;
    }

    public final PaymentSettingModel getSelPayment() {
        return this.selPayment;
    }

    public final AlarmSpanModel getShowExpiredHint() {
        return this.showExpiredHint;
    }

    public final PermissionSettingModel getShowPermissionSetting() {
        return this.showPermissionSetting;
    }

    public final boolean getIsLoading() {
        return this.isLoading;
    }

    public final boolean getIsMatchLoading() {
        return this.isMatchLoading;
    }

    @Override
    public final String toString() {
        boolean isLoading = this.isLoading;
        boolean isMatchLoading = this.isMatchLoading;
        ErrorModel error = this.error;
        boolean canNext = this.canNext;
        AlarmSpanModel showExpiredHint = this.showExpiredHint;
        List flowUrls = this.flowUrls;
        PermissionSettingModel showPermissionSetting = this.showPermissionSetting;
        List paymentMethodList = this.paymentMethodList;
        PaymentSettingModel selPayment = this.selPayment;
        ErrorModel alarm = this.alarm;
        // Fields are appended in constructor-parameter order, giving for example
        // "BuyPendingQuickUiState(isLoading=true, isMatchLoading=false, error=..., ...,
        // alarm=...)", and each nested model prints through its own toString.
        StringBuilder sb = new StringBuilder();
        sb.append("BuyPendingQuickUiState(isLoading=");
        sb.append(isLoading);
        sb.append(", isMatchLoading=");
        sb.append(isMatchLoading);
        sb.append(", error=");
        sb.append(error);
        sb.append(", canNext=");
        sb.append(canNext);
        sb.append(", showExpiredHint=");
        sb.append(showExpiredHint);
        sb.append(", flowUrls=");
        sb.append(flowUrls);
        sb.append(", showPermissionSetting=");
        sb.append(showPermissionSetting);
        sb.append(", paymentMethodList=");
        sb.append(paymentMethodList);
        sb.append(", selPayment=");
        sb.append(selPayment);
        sb.append(", alarm=");
        sb.append(alarm);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Bit values follow constructor order: 1 isLoading, 2 isMatchLoading, 4 error, 8 canNext, 16
     * showExpiredHint, 32 flowUrls, 64 showPermissionSetting, 128 paymentMethodList, 256
     * selPayment, 512 alarm. For example, to change only isLoading, pass the new isLoading with
     * mask 1022 (every bit but 1); mask 1023 ignores all arguments and yields a state equal to the
     * input. The flowUrls parameter is an ArrayList, but the kept value may be any List.
     */
    public static BuyPendingQuickUiState copy(BuyPendingQuickUiState state, boolean isLoading, boolean isMatchLoading, ErrorModel error, boolean canNext, AlarmSpanModel showExpiredHint, ArrayList flowUrls, PermissionSettingModel showPermissionSetting, List paymentMethodList, PaymentSettingModel selPayment, ErrorModel alarm, int mask) {
        // Each set bit in mask keeps the current value of that field from state.
        boolean newIsLoading = (mask & 1) != 0 ? state.isLoading : isLoading;
        boolean newIsMatchLoading = (mask & 2) != 0 ? state.isMatchLoading : isMatchLoading;
        ErrorModel newError = (mask & 4) != 0 ? state.error : error;
        boolean newCanNext = (mask & 8) != 0 ? state.canNext : canNext;
        AlarmSpanModel newShowExpiredHint = (mask & 16) != 0 ? state.showExpiredHint : showExpiredHint;
        List newFlowUrls = (mask & 32) != 0 ? state.flowUrls : flowUrls;
        PermissionSettingModel newShowPermissionSetting = (mask & 64) != 0 ? state.showPermissionSetting : showPermissionSetting;
        List newPaymentMethodList = (mask & 128) != 0 ? state.paymentMethodList : paymentMethodList;
        PaymentSettingModel newSelPayment = (mask & 256) != 0 ? state.selPayment : selPayment;
        ErrorModel newAlarm = (mask & 512) != 0 ? state.alarm : alarm;
        // The checks run again on the merged values, so a null argument whose bit is clear throws
        // here, naming the field, before the constructor is reached.
        Intrinsics.checkNotNullParameter(newError, "error");
        Intrinsics.checkNotNullParameter(newShowExpiredHint, "showExpiredHint");
        Intrinsics.checkNotNullParameter(newFlowUrls, "flowUrls");
        Intrinsics.checkNotNullParameter(newShowPermissionSetting, "showPermissionSetting");
        Intrinsics.checkNotNullParameter(newPaymentMethodList, "paymentMethodList");
        Intrinsics.checkNotNullParameter(newSelPayment, "selPayment");
        Intrinsics.checkNotNullParameter(newAlarm, "alarm");
        return new BuyPendingQuickUiState(newIsLoading, newIsMatchLoading, newError, newCanNext, newShowExpiredHint, newFlowUrls, newShowPermissionSetting, newPaymentMethodList, newSelPayment, newAlarm);
    }

    @Override
    public final boolean equals(Object other) {
        // The identity shortcut returns early; the instanceof test rejects null and other classes.
        // Primitives are then compared with == and references with Intrinsics.areEqual, and the
        // chain stops at the first mismatch.
        if (this == other) {
            return true;
        }
        if (!(other instanceof BuyPendingQuickUiState)) {
            return false;
        }
        BuyPendingQuickUiState buyPendingQuickUiState = (BuyPendingQuickUiState) other;
        return this.isLoading == buyPendingQuickUiState.isLoading && this.isMatchLoading == buyPendingQuickUiState.isMatchLoading && Intrinsics.areEqual(this.error, buyPendingQuickUiState.error) && this.canNext == buyPendingQuickUiState.canNext && Intrinsics.areEqual(this.showExpiredHint, buyPendingQuickUiState.showExpiredHint) && Intrinsics.areEqual(this.flowUrls, buyPendingQuickUiState.flowUrls) && Intrinsics.areEqual(this.showPermissionSetting, buyPendingQuickUiState.showPermissionSetting) && Intrinsics.areEqual(this.paymentMethodList, buyPendingQuickUiState.paymentMethodList) && Intrinsics.areEqual(this.selPayment, buyPendingQuickUiState.selPayment) && Intrinsics.areEqual(this.alarm, buyPendingQuickUiState.alarm);
    }

    @Override
    public final int hashCode() {
        // Uses the running form h = h * 31 + next over the same fields and order as equals, with
        // booleans counting as 1 or 0, so equal states always hash alike. For example, isLoading
        // true and isMatchLoading false give 1 * 31 + 0 = 31 before the error term is added. Int
        // overflow simply wraps.
        return ((((((((((((((((((this.isLoading ? 1 : 0) * 31) + (this.isMatchLoading ? 1 : 0)) * 31) + this.error.hashCode()) * 31) + (this.canNext ? 1 : 0)) * 31) + this.showExpiredHint.hashCode()) * 31) + this.flowUrls.hashCode()) * 31) + this.showPermissionSetting.hashCode()) * 31) + this.paymentMethodList.hashCode()) * 31) + this.selPayment.hashCode()) * 31) + this.alarm.hashCode();
    }
}
