/*
 * Holds an immutable snapshot of a merchant credit order screen: an error model, the order model,
 * two visibility flags and a tickTime counter. copy$default derives a new snapshot from an
 * existing one by a bit mask. The getters, equals, hashCode and toString expose and compare all
 * five fields.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.MerchantCreditOrderModel;
import kotlin.jvm.internal.Intrinsics;

public final class MerchantOrderUiState {
    public final ErrorModel error;
    public final MerchantCreditOrderModel model;
    public final boolean showCancel;
    public final boolean showPayBalance;
    public final long tickTime;

    /**
     * Only error and model are checked for null, because the flags and tickTime are primitives. As
     * a result, every instance has non-null object fields.
     */
    public MerchantOrderUiState(ErrorModel error, MerchantCreditOrderModel model, boolean showCancel, boolean showPayBalance, long tickTime) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(model, "model");
        this.error = error;
        this.model = model;
        this.showCancel = showCancel;
        this.showPayBalance = showPayBalance;
        this.tickTime = tickTime;
    }

    // Each bit of the mask keeps the current value of the matching field.
    public static MerchantOrderUiState copy$default(MerchantOrderUiState merchantOrderUiState, ErrorModel error, MerchantCreditOrderModel model, boolean showCancel, boolean showPayBalance, long tickTime, int i) {
        // Mask bits: 1 error, 2 model, 4 showCancel, 8 showPayBalance, 16 tickTime. Example: mask
        // 15 keeps everything from the source except tickTime, so only the passed tickTime takes
        // effect.
        if ((i & 1) != 0) {
            error = merchantOrderUiState.error;
        }
        if ((i & 2) != 0) {
            model = merchantOrderUiState.model;
        }
        if ((i & 4) != 0) {
            showCancel = merchantOrderUiState.showCancel;
        }
        if ((i & 8) != 0) {
            showPayBalance = merchantOrderUiState.showPayBalance;
        }
        if ((i & 16) != 0) {
            tickTime = merchantOrderUiState.tickTime;
        }
        // Dereferences the source, so a null source fails even when the mask is 0 and no field was
        // read from it.
        merchantOrderUiState.getClass();
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(model, "model");
        return new MerchantOrderUiState(error, model, showCancel, showPayBalance, tickTime);
    }

    public final ErrorModel getError() {
        return this.error;
    }

    public final MerchantCreditOrderModel getModel() {
        return this.model;
    }

    public final boolean getShowCancel() {
        return this.showCancel;
    }

    public final boolean getShowPayBalance() {
        return this.showPayBalance;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MerchantOrderUiState)) {
            return false;
        }
        MerchantOrderUiState merchantOrderUiState = (MerchantOrderUiState) other;
        ErrorModel errorModel = merchantOrderUiState.error;
        if (!Intrinsics.areEqual(this.error, errorModel)) {
            return false;
        }
        // tickTime is part of equality, so two states that differ only in tickTime are not equal.
        return Intrinsics.areEqual(this.model, merchantOrderUiState.model) && this.showCancel == merchantOrderUiState.showCancel && this.showPayBalance == merchantOrderUiState.showPayBalance && this.tickTime == merchantOrderUiState.tickTime;
    }

    public final long getTickTime() {
        return this.tickTime;
    }

    @Override
    public final int hashCode() {
        // Folds error, model, showCancel and showPayBalance with multiplier 31, then adds
        // Long.hashCode(tickTime). Example: error hash 1, model hash 2, showCancel true,
        // showPayBalance false and tickTime 3 give ((1*31 + 2)*31 + 1)*31 = 31744. Then (31744 +
        // 0)*31 = 984064, and adding 3 gives 984067.
        return Long.hashCode(this.tickTime) + (((((this.model.hashCode() + this.error.hashCode() * 31) * 31 + (this.showCancel ? 1 : 0)) * 31) + (this.showPayBalance ? 1 : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "MerchantOrderUiState(error=" + this.error + ", model=" + this.model + ", showCancel=" + this.showCancel + ", showPayBalance=" + this.showPayBalance + ", tickTime=" + this.tickTime + ')';
    }
}
