package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import modifiers.LayoutHelpers;

import java.util.List;

public final class MerchantManagerUiState {
    public final String endDate;
    public final ErrorModel error;
    public final boolean isLoading;
    public final List list;
    public final boolean lastPage;
    public final int page;
    public final int pageSize;
    public final k8.h_2 showDatePicker;
    public final String startDate;
    public final int statusIndex;
    public final List tags;
    public final int timeIndex;

    public MerchantManagerUiState(boolean z, ErrorModel errorModel, List list2, int i, int i2, String str, String str2, List list3, int i3, boolean z2, int i4, k8.h_2 pair) {
        o8.h_2.n(errorModel, "error");
        o8.h_2.n(list2, "tags");
        o8.h_2.n(str, "startDate");
        o8.h_2.n(str2, "endDate");
        o8.h_2.n(list3, "list");
        o8.h_2.n(pair, "showDatePicker");
        this.isLoading = z;
        this.error = errorModel;
        this.tags = list2;
        this.statusIndex = i;
        this.timeIndex = i2;
        this.startDate = str;
        this.endDate = str2;
        this.list = list3;
        this.page = i3;
        this.lastPage = z2;
        this.pageSize = i4;
        this.showDatePicker = pair;
    }

    public static MerchantManagerUiState copy(MerchantManagerUiState merchantManagerUiState, boolean z, ErrorModel errorModel, List list2, int i, int i2, String str, String str2, List list3, int i3, boolean z2, k8.h_2 pair, int i4) {
        boolean z3;
        boolean z4;
        ErrorModel errorModel2;
        List list4;
        int i5;
        int i6;
        String str3;
        String str4;
        List list5;
        MerchantManagerUiState merchantManagerUiState2 = merchantManagerUiState;
        int i7 = i4;
        boolean z5 = (i7 & 1) != 0 ? merchantManagerUiState2.isLoading : z;
        if ((i7 & 2) != 0) {
            errorModel2 = merchantManagerUiState2.error;
        } else {
            errorModel2 = errorModel;
        }
        if ((i7 & 4) != 0) {
            list4 = merchantManagerUiState2.tags;
        } else {
            list4 = list2;
        }
        if ((i7 & 8) != 0) {
            i5 = merchantManagerUiState2.statusIndex;
        } else {
            i5 = i;
        }
        if ((i7 & 16) != 0) {
            i6 = merchantManagerUiState2.timeIndex;
        } else {
            i6 = i2;
        }
        if ((i7 & 32) != 0) {
            str3 = merchantManagerUiState2.startDate;
        } else {
            str3 = str;
        }
        if ((i7 & 64) != 0) {
            str4 = merchantManagerUiState2.endDate;
        } else {
            str4 = str2;
        }
        if ((i7 & 128) != 0) {
            list5 = merchantManagerUiState2.list;
        } else {
            list5 = list3;
        }
        int i8 = (i7 & 256) != 0 ? merchantManagerUiState2.page : i3;
        if ((i7 & 512) != 0) {
            z4 = merchantManagerUiState2.lastPage;
        } else {
            z4 = z2;
        }
        int i9 = (i7 & 1024) != 0 ? merchantManagerUiState2.pageSize : 0;
        k8.h_2 pair2 = (i7 & 2048) != 0 ? merchantManagerUiState2.showDatePicker : pair;
        z3 = z4;
        merchantManagerUiState2.getClass();
        o8.h_2.n(errorModel2, "error");
        o8.h_2.n(list4, "tags");
        o8.h_2.n(str3, "startDate");
        o8.h_2.n(str4, "endDate");
        o8.h_2.n(list5, "list");
        o8.h_2.n(pair2, "showDatePicker");
        return new MerchantManagerUiState(z5, errorModel2, list4, i5, i6, str3, str4, list5, i8, z3, i9, pair2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MerchantManagerUiState)) {
            return false;
        }
        MerchantManagerUiState merchantManagerUiState = (MerchantManagerUiState) obj;
        if (this.isLoading != merchantManagerUiState.isLoading) {
            return false;
        }
        if (!o8.h_2.e(this.error, merchantManagerUiState.error)) {
            return false;
        }
        if (!o8.h_2.e(this.tags, merchantManagerUiState.tags)) {
            return false;
        }
        if (this.statusIndex != merchantManagerUiState.statusIndex) {
            return false;
        }
        if (this.timeIndex != merchantManagerUiState.timeIndex) {
            return false;
        }
        if (!o8.h_2.e(this.startDate, merchantManagerUiState.startDate)) {
            return false;
        }
        if (!o8.h_2.e(this.endDate, merchantManagerUiState.endDate)) {
            return false;
        }
        if (!o8.h_2.e(this.list, merchantManagerUiState.list)) {
            return false;
        }
        if (this.page != merchantManagerUiState.page) {
            return false;
        }
        if (this.lastPage != merchantManagerUiState.lastPage) {
            return false;
        }
        if (this.pageSize != merchantManagerUiState.pageSize) {
            return false;
        }
        return o8.h_2.e(this.showDatePicker, merchantManagerUiState.showDatePicker);
    }

    @Override
    public final int hashCode() {
        int a = androidx.compose.foundation.b_2.a(this.pageSize, (androidx.compose.foundation.b_2.a(this.page, androidx.compose.material3.b_2.j(this.list, androidx.compose.foundation.b_2.e(this.endDate, androidx.compose.foundation.b_2.e(this.startDate, androidx.compose.foundation.b_2.a(this.timeIndex, androidx.compose.foundation.b_2.a(this.statusIndex, androidx.compose.material3.b_2.j(this.tags, LayoutHelpers.mixHash(this.error, (this.isLoading ? 1 : 0) * 31, 31), 31), 31), 31), 31), 31), 31), 31) + (this.lastPage ? 1 : 0)) * 31, 31);
        return this.showDatePicker.hashCode() + a;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MerchantManagerUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", statusIndex=");
        sb.append(this.statusIndex);
        sb.append(", timeIndex=");
        sb.append(this.timeIndex);
        sb.append(", startDate=");
        sb.append(this.startDate);
        sb.append(", endDate=");
        sb.append(this.endDate);
        sb.append(", list=");
        sb.append(this.list);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", lastPage=");
        sb.append(this.lastPage);
        sb.append(", pageSize=");
        sb.append(this.pageSize);
        sb.append(", showDatePicker=");
        sb.append(this.showDatePicker);
        sb.append(')');
        return sb.toString();
    }
}
