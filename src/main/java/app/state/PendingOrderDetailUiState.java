/*
 * Holds an immutable snapshot of a removal flag, an order id, a pending order model and an error,
 * with value-based equals, hashCode and toString. The static copy derives a new snapshot from a
 * previous one under a bit mask.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.PendingOrderModel;

import kotlin.jvm.internal.Intrinsics;

public final class PendingOrderDetailUiState {

    public final boolean showRemove;

    public final int orderId;

    public final PendingOrderModel model;

    public final ErrorModel error;

    public PendingOrderDetailUiState(boolean showRemove, int orderId, PendingOrderModel model, ErrorModel error) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(error, "error");
        this.showRemove = showRemove;
        this.orderId = orderId;
        this.model = model;
        this.error = error;
    }

    public static PendingOrderDetailUiState copy(PendingOrderDetailUiState previousValue, boolean showRemove, PendingOrderModel model, ErrorModel error, int mask) {
        if ((mask & 1) != 0) {
            showRemove = previousValue.showRemove;
        }
        // orderId has no argument, so with bit 2 clear it becomes 0, and bit 2 must be set to keep
        // the existing id. For example, mask 10 (2 + 8) keeps orderId and error and takes
        // showRemove and model from the arguments.
        int newOrderId = (mask & 2) != 0 ? previousValue.orderId : 0;
        if ((mask & 4) != 0) {
            model = previousValue.model;
        }
        if ((mask & 8) != 0) {
            error = previousValue.error;
        }
        return new PendingOrderDetailUiState(showRemove, newOrderId, model, error);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingOrderDetailUiState)) {
            return false;
        }
        PendingOrderDetailUiState o = (PendingOrderDetailUiState)other;
        if (this.showRemove != o.showRemove) {
            return false;
        }
        if (this.orderId != o.orderId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, o.model)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, o.error);
    }

    @Override
    public final int hashCode() {
        // Folds showRemove (1 or 0), orderId, model and error with the multiplier 31, in the order
        // equals checks them. With showRemove true and orderId 5, the partial value is 31 * 1 + 5
        // = 36 before the model is mixed in.
        return (31 * ((31 * ((31 * (this.showRemove ? 1 : 0)) + Integer.hashCode(this.orderId))) + this.model.hashCode())) + this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "PendingOrderDetailUiState(showRemove=" + this.showRemove + ", orderId=" + this.orderId + ", model=" + this.model + ", error=" + this.error + ')';
    }
}
