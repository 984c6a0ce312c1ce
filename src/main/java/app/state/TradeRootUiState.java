/*
 * Holds an immutable snapshot of trade screen state: an error model, a selected trade type, a type
 * list, a sheet type string, two ints and a NewbieModel. The constructor throws on null for every
 * reference. Getters expose four of the fields, and the rest are read through the public final
 * fields. Changing any value means constructing a new instance with all seven values. equals,
 * hashCode and toString walk the fields in declaration order.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.NewbieModel;
import com.py.hquc.hiwallet.model.SelectTradeTypeModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TradeRootUiState {

    public final ErrorModel error;

    public final SelectTradeTypeModel selTradeType;

    public final List typeList;

    public final String sheetType;

    public final int fastTradeType;

    public final NewbieModel newbieModel;

    public final int step;

    /**
     * The errorModel parameter is checked under the name error, matching the field it fills.
     * fastTradeType and step accept any int.
     */
    public TradeRootUiState(ErrorModel errorModel, SelectTradeTypeModel selTradeType, List typeList, String sheetType, int fastTradeType, NewbieModel newbieModel, int step) {
        Intrinsics.checkNotNullParameter(errorModel, "error");
        Intrinsics.checkNotNullParameter(selTradeType, "selTradeType");
        Intrinsics.checkNotNullParameter(typeList, "typeList");
        Intrinsics.checkNotNullParameter(sheetType, "sheetType");
        Intrinsics.checkNotNullParameter(newbieModel, "newbieModel");
        this.error = errorModel;
        this.selTradeType = selTradeType;
        this.typeList = typeList;
        this.sheetType = sheetType;
        this.fastTradeType = fastTradeType;
        this.newbieModel = newbieModel;
        this.step = step;
    }

    /**
     * The getters return the stored references directly, so the list from getTypeList is the same
     * list this snapshot holds.
     */
    public final NewbieModel getNewbieModel() {
        return this.newbieModel;
    }

    public final SelectTradeTypeModel getSelTradeType() {
        return this.selTradeType;
    }

    public final int getStep() {
        return this.step;
    }

    public final List getTypeList() {
        return this.typeList;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // Compares the fields in declaration order and stops at the first mismatch. sheetType is
        // compared by string content, and fastTradeType and step are compared by value.
        if (this == other) {
            return true;
        }
        if (!(other instanceof TradeRootUiState)) {
            return false;
        }
        TradeRootUiState that = (TradeRootUiState) other;
        ErrorModel otherError = that.error;
        ErrorModel ownError = this.error;
        if (!Intrinsics.areEqual(ownError, otherError)) {
            return false;
        }
        SelectTradeTypeModel otherSelTradeType = that.selTradeType;
        SelectTradeTypeModel ownSelTradeType = this.selTradeType;
        if (!Intrinsics.areEqual(ownSelTradeType, otherSelTradeType)) {
            return false;
        }
        Object ownTypeList = this.typeList;
        Object otherTypeList = that.typeList;
        if (!Intrinsics.areEqual(ownTypeList, otherTypeList)) {
            return false;
        }
        Object otherSheetType = that.sheetType;
        String ownSheetType = this.sheetType;
        if (!Intrinsics.areEqual(ownSheetType, otherSheetType)) {
            return false;
        }
        int otherFastTradeType = that.fastTradeType;
        int ownFastTradeType = this.fastTradeType;
        if (ownFastTradeType != otherFastTradeType) {
            return false;
        }
        Object otherNewbieModel = that.newbieModel;
        NewbieModel ownNewbieModel = this.newbieModel;
        if (!Intrinsics.areEqual(ownNewbieModel, otherNewbieModel)) {
            return false;
        }
        int otherStep = that.step;
        int ownStep = this.step;
        return ownStep == otherStep;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // selTradeType and newbieModel are folded in inline, each as its hash added to the running
        // value and then multiplied by 31. step goes through Integer.hashCode, which returns the
        // int itself, and is added last.
        int result = this.error.hashCode() * 31;
        int withSelTradeType = (this.selTradeType.hashCode() + result) * 31;
        int withTypeList = androidx.compose.material3.b_2.j(this.typeList, withSelTradeType, 31);
        int withSheetType = androidx.compose.foundation.b_2.e(this.sheetType, withTypeList, 31);
        int withFastTradeType = androidx.compose.foundation.b_2.a(this.fastTradeType, withSheetType, 31);
        int withNewbieModel = (this.newbieModel.hashCode() + withFastTradeType) * 31;
        return Integer.hashCode(this.step) + withNewbieModel;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints the class name followed by each field as name=value in declaration order.
        StringBuilder sb = new StringBuilder("TradeRootUiState(error=");
        sb.append(this.error);
        sb.append(", selTradeType=");
        sb.append(this.selTradeType);
        sb.append(", typeList=");
        sb.append(this.typeList);
        sb.append(", sheetType=");
        sb.append(this.sheetType);
        sb.append(", fastTradeType=");
        sb.append(this.fastTradeType);
        sb.append(", newbieModel=");
        sb.append(this.newbieModel);
        sb.append(", step=");
        return androidx.compose.foundation.b_2.r(sb, this.step, ')');
    }
}
