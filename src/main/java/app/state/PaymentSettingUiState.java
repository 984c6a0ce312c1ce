/*
 * Holds an immutable pair of a list and an error, with value-based equals, hashCode and toString.
 * A static copy reuses either field from a previous instance when its mask bit is set.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentSettingUiState {

    public final List list;

    public final ErrorModel error;

    public PaymentSettingUiState(ErrorModel error, List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(error, "error");
        this.list = list;
        this.error = error;
    }

    /**
     * Bit 1 keeps the previous list and bit 2 the previous error. So mask 3 yields an equal copy,
     * and mask 0 builds only from the arguments. The parameters are overwritten before the
     * constructor's null checks run.
     */
    public static PaymentSettingUiState copy(PaymentSettingUiState previousValue, List list, ErrorModel error, int mask) {
        if ((mask & 1) != 0) {
            list = previousValue.list;
        }
        if ((mask & 2) != 0) {
            error = previousValue.error;
        }
        return new PaymentSettingUiState(error, list);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentSettingUiState)) {
            return false;
        }
        PaymentSettingUiState o = (PaymentSettingUiState)other;
        if (!Intrinsics.areEqual(this.list, o.list)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, o.error);
    }

    @Override
    public final int hashCode() {
        return (31 * this.list.hashCode()) + this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "PaymentSettingUiState(list=" + this.list + ", error=" + this.error + ')';
    }
}
