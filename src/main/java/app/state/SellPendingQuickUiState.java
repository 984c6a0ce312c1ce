/*
 * Immutable state for a pending quick-sell step: two loading flags, an error, a proceed flag, an
 * expired-hint model, a list of flow URLs, a permission setting, payment methods with the selected
 * one, and an alarm model. Besides its public final fields it has read accessors, each returning
 * the stored value unchanged. Updates go through copy, where each of the ten fields has its own
 * mask bit. equals and hashCode span all ten fields, so every change gives a distinct value.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.PaymentSettingModel;
import com.py.hquc.hiwallet.model.PermissionSettingModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SellPendingQuickUiState {
    public final boolean isLoading;
    public final boolean isMatchLoading;
    public final ErrorModel error;
    public final boolean canNext;
    public final ErrorModel showExpiredHint;
    public final List flowUrls;
    public final PermissionSettingModel showPermissionSetting;
    public final List paymentMethodList;
    public final PaymentSettingModel selPayment;
    public final ErrorModel alarm;

    /**
     * The seven reference arguments are checked first, so a null throws before any assignment; the
     * three booleans are not checked.
     */
    public SellPendingQuickUiState(boolean isLoading, boolean isMatchLoading, ErrorModel error, boolean canNext, ErrorModel showExpiredHint, List flowUrls, PermissionSettingModel showPermissionSetting, List paymentMethodList, PaymentSettingModel selPayment, ErrorModel alarm) {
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

    // Each set bit in mask keeps the current value of the matching field.
    public static SellPendingQuickUiState copy(SellPendingQuickUiState sellPendingQuickUiState, boolean isLoading, boolean isMatchLoading, ErrorModel errorModel, boolean canNext, ErrorModel showExpiredHint, ArrayList flowUrls, PermissionSettingModel permissionSettingModel, List paymentMethodList, PaymentSettingModel paymentSettingModel, ErrorModel alarm, int mask) {
        boolean newIsLoading;
        boolean newIsMatchLoading;
        ErrorModel newError;
        boolean newCanNext;
        ErrorModel newShowExpiredHint;
        List newFlowUrls;
        PermissionSettingModel newShowPermissionSetting;
        List newPaymentMethodList;
        PaymentSettingModel newSelPayment;
        ErrorModel newAlarm;
        // Bits follow constructor order: 1 isLoading, 2 isMatchLoading, 4 error, 8 canNext, 16
        // showExpiredHint, 32 flowUrls, 64 showPermissionSetting, 128 paymentMethodList, 256
        // selPayment, 512 alarm. Mask 1023 returns a copy equal to the source whatever the
        // arguments.
        if ((mask & 1) != 0) {
            newIsLoading = sellPendingQuickUiState.isLoading;
        } else {
            newIsLoading = isLoading;
        }
        // Example: mask 1021, every bit except 2, keeps all fields but isMatchLoading, so only
        // that flag changes and every other argument is ignored, null ones included.
        if ((mask & 2) != 0) {
            newIsMatchLoading = sellPendingQuickUiState.isMatchLoading;
        } else {
            newIsMatchLoading = isMatchLoading;
        }
        if ((mask & 4) != 0) {
            newError = sellPendingQuickUiState.error;
        } else {
            newError = errorModel;
        }
        if ((mask & 8) != 0) {
            newCanNext = sellPendingQuickUiState.canNext;
        } else {
            newCanNext = canNext;
        }
        if ((mask & 16) != 0) {
            newShowExpiredHint = sellPendingQuickUiState.showExpiredHint;
        } else {
            newShowExpiredHint = showExpiredHint;
        }
        // The argument is typed ArrayList, but the kept value is whatever List the source holds.
        if ((mask & 32) != 0) {
            newFlowUrls = sellPendingQuickUiState.flowUrls;
        } else {
            newFlowUrls = flowUrls;
        }
        if ((mask & 64) != 0) {
            newShowPermissionSetting = sellPendingQuickUiState.showPermissionSetting;
        } else {
            newShowPermissionSetting = permissionSettingModel;
        }
        if ((mask & 128) != 0) {
            newPaymentMethodList = sellPendingQuickUiState.paymentMethodList;
        } else {
            newPaymentMethodList = paymentMethodList;
        }
        if ((mask & 256) != 0) {
            newSelPayment = sellPendingQuickUiState.selPayment;
        } else {
            newSelPayment = paymentSettingModel;
        }
        if ((mask & 512) != 0) {
            newAlarm = sellPendingQuickUiState.alarm;
        } else {
            newAlarm = alarm;
        }
        // Makes a null source fail even when mask is 0; the checks after it name the field whose
        // chosen value is null.
        sellPendingQuickUiState.getClass();
        Intrinsics.checkNotNullParameter(newError, "error");
        Intrinsics.checkNotNullParameter(newShowExpiredHint, "showExpiredHint");
        Intrinsics.checkNotNullParameter(newFlowUrls, "flowUrls");
        Intrinsics.checkNotNullParameter(newShowPermissionSetting, "showPermissionSetting");
        Intrinsics.checkNotNullParameter(newPaymentMethodList, "paymentMethodList");
        Intrinsics.checkNotNullParameter(newSelPayment, "selPayment");
        Intrinsics.checkNotNullParameter(newAlarm, "alarm");
        return new SellPendingQuickUiState(newIsLoading, newIsMatchLoading, newError, newCanNext, newShowExpiredHint, newFlowUrls, newShowPermissionSetting, newPaymentMethodList, newSelPayment, newAlarm);
    }

    /**
     * The accessors return the same references as the public fields, and the lists are handed out
     * as stored rather than wrapped.
     */
    public final ErrorModel getAlarm() {
        return this.alarm;
    }

    public final ErrorModel getError() {
        return this.error;
    }

    public final boolean getCanNext() {
        return this.canNext;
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

    public final ErrorModel getShowExpiredHint() {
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
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SellPendingQuickUiState)) {
            return false;
        }
        SellPendingQuickUiState other = (SellPendingQuickUiState) obj;
        // The primitive flags are compared with != and the reference fields with areEqual, and the
        // method returns at the first difference.
        if (this.isLoading != other.isLoading) {
            return false;
        }
        if (this.isMatchLoading != other.isMatchLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        if (this.canNext != other.canNext) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showExpiredHint, other.showExpiredHint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flowUrls, other.flowUrls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showPermissionSetting, other.showPermissionSetting)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethodList, other.paymentMethodList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selPayment, other.selPayment)) {
            return false;
        }
        return Intrinsics.areEqual(this.alarm, other.alarm);
    }

    @Override
    public final int hashCode() {
        // isLoading and isMatchLoading form the start value (isLoading ? 31 : 0) + (isMatchLoading
        // ? 1 : 0), which is multiplied by 31 before error is passed in. Example: both true give
        // 32 * 31 = 992.
        int errorHash = m6.a_2.f(this.error, (((this.isLoading ? 1 : 0) * 31) + (this.isMatchLoading ? 1 : 0)) * 31, 31);
        int alarmHash = this.alarm.hashCode();
        // canNext is added as 1 or 0 to the error-stage hash. Then showExpiredHint, flowUrls,
        // showPermissionSetting, paymentMethodList and selPayment follow in that order, and
        // alarm's hash is added last with no further multiply.
        return ((this.selPayment.hashCode() + androidx.compose.material3.b_2.j(this.paymentMethodList, (this.showPermissionSetting.hashCode() + androidx.compose.material3.b_2.j(this.flowUrls, m6.a_2.f(this.showExpiredHint, (errorHash + (this.canNext ? 1 : 0)) * 31, 31), 31)) * 31, 31)) * 31) + alarmHash;
    }

    @Override
    public final String toString() {
        // The string is built by concatenation in declaration order, and each model appears
        // through its own toString.
        return "SellPendingQuickUiState(isLoading=" + this.isLoading + ", isMatchLoading=" + this.isMatchLoading + ", error=" + this.error + ", canNext=" + this.canNext + ", showExpiredHint=" + this.showExpiredHint + ", flowUrls=" + this.flowUrls + ", showPermissionSetting=" + this.showPermissionSetting + ", paymentMethodList=" + this.paymentMethodList + ", selPayment=" + this.selPayment + ", alarm=" + this.alarm + ")";
    }
}
