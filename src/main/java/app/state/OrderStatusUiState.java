package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.PendingQuickModel;
import com.py.hquc.hiwallet.model.SubOrderModel;

import androidx.compose.foundation.LayoutPolicies;
import layout.LayoutHelpers;
import runtime.Intrinsics;

public final class OrderStatusUiState {

    public final int id;
    public final int type;
    public final int kind;
    public final SubOrderModel subOrderModel;
    public final PendingQuickModel quickOrderModel;
    public final boolean showContact;
    public final ErrorModel error;
    public final ErrorModel backError;

    public OrderStatusUiState(int id, int type, int kind, SubOrderModel subOrderModel, PendingQuickModel quickOrderModel, boolean showContact, ErrorModel error, ErrorModel backError) {
        Intrinsics.checkNotNullParameter(subOrderModel, "subOrderModel");
        Intrinsics.checkNotNullParameter(quickOrderModel, "quickOrderModel");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(backError, "backError");
        this.id = id;
        this.type = type;
        this.kind = kind;
        this.subOrderModel = subOrderModel;
        this.quickOrderModel = quickOrderModel;
        this.showContact = showContact;
        this.error = error;
        this.backError = backError;
    }

    // Each set bit in mask keeps the source's value for that field.
    public static OrderStatusUiState copy(OrderStatusUiState source, int id, int type, int kind, SubOrderModel subOrderModel, PendingQuickModel quickOrderModel, boolean showContact, ErrorModel error, ErrorModel backError, int mask) {
        int newId = (mask & 1) != 0 ? source.id : id;
        int newType = (mask & 2) != 0 ? source.type : type;
        int newKind = (mask & 4) != 0 ? source.kind : kind;
        SubOrderModel newSubOrderModel = (mask & 8) != 0 ? source.subOrderModel : subOrderModel;
        PendingQuickModel newQuickOrderModel = (mask & 16) != 0 ? source.quickOrderModel : quickOrderModel;
        boolean newShowContact = (mask & 32) != 0 ? source.showContact : showContact;
        ErrorModel newError = (mask & 64) != 0 ? source.error : error;
        ErrorModel newBackError = (mask & 128) != 0 ? source.backError : backError;
        source.getClass();
        Intrinsics.checkNotNullParameter(newSubOrderModel, "subOrderModel");
        Intrinsics.checkNotNullParameter(newQuickOrderModel, "quickOrderModel");
        Intrinsics.checkNotNullParameter(newError, "error");
        Intrinsics.checkNotNullParameter(newBackError, "backError");
        return new OrderStatusUiState(newId, newType, newKind, newSubOrderModel, newQuickOrderModel, newShowContact, newError, newBackError);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderStatusUiState)) {
            return false;
        }
        OrderStatusUiState orderStatusUiState = (OrderStatusUiState) obj;
        if (this.id != orderStatusUiState.id) {
            return false;
        }
        if (this.type != orderStatusUiState.type) {
            return false;
        }
        if (this.kind != orderStatusUiState.kind) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subOrderModel, orderStatusUiState.subOrderModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quickOrderModel, orderStatusUiState.quickOrderModel)) {
            return false;
        }
        if (this.showContact != orderStatusUiState.showContact) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, orderStatusUiState.error)) {
            return false;
        }
        return Intrinsics.areEqual(this.backError, orderStatusUiState.backError);
    }

    @Override
    public final int hashCode() {
        return this.backError.hashCode() + LayoutHelpers.hashError(this.error, ((this.quickOrderModel.hashCode() + ((this.subOrderModel.hashCode() + LayoutPolicies.hashInt(this.kind, LayoutPolicies.hashInt(this.type, Integer.hashCode(this.id) * 31, 31), 31)) * 31)) * 31 + (this.showContact ? 1 : 0)) * 31, 31);
    }

    @Override
    public final String toString() {
        return "OrderStatusUiState(id=" + this.id + ", type=" + this.type + ", kind=" + this.kind + ", subOrderModel=" + this.subOrderModel + ", quickOrderModel=" + this.quickOrderModel + ", showContact=" + this.showContact + ", error=" + this.error + ", backError=" + this.backError + ")";
    }
}
