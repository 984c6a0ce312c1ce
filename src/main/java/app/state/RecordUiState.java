package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.UserInfoModel;
import com.py.hquc.hiwallet.model.WalletModel;
import com.py.hquc.hiwallet.model.request.RecordFilterRequest;

import androidx.compose.foundation.LayoutPolicies;
import androidx.compose.material3.Material3Helpers;
import modifiers.LayoutHelpers;
import support.ParamChecks;

import java.util.List;

public final class RecordUiState {
    public final boolean isLoading;
    public final ErrorModel error;
    public final WalletModel walletInfo;
    public final UserInfoModel userInfo;
    public final List recordFilterList;
    public final List recordsList;
    public final int page;
    public final int pageSize;
    public final boolean isLastPage;
    public final List tags;
    public final List walletList;
    public final com.py.hquc.hiwallet.model.request.RecordFilterRequest filterModel;

    public RecordUiState(boolean isLoading, ErrorModel error, WalletModel walletInfo, UserInfoModel userInfo,
                         List recordFilterList, List recordsList, int page, int pageSize,
                         boolean isLastPage, List tags, List walletList,
                         com.py.hquc.hiwallet.model.request.RecordFilterRequest filterModel) {
        ParamChecks.checkNotNullParameter(error, "error");
        ParamChecks.checkNotNullParameter(walletInfo, "walletInfo");
        ParamChecks.checkNotNullParameter(userInfo, "userInfo");
        ParamChecks.checkNotNullParameter(recordFilterList, "recordFilterList");
        ParamChecks.checkNotNullParameter(recordsList, "recordsList");
        ParamChecks.checkNotNullParameter(tags, "tags");
        ParamChecks.checkNotNullParameter(walletList, "walletList");
        ParamChecks.checkNotNullParameter(filterModel, "filterModel");
        this.isLoading = isLoading;
        this.error = error;
        this.walletInfo = walletInfo;
        this.userInfo = userInfo;
        this.recordFilterList = recordFilterList;
        this.recordsList = recordsList;
        this.page = page;
        this.pageSize = pageSize;
        this.isLastPage = isLastPage;
        this.tags = tags;
        this.walletList = walletList;
        this.filterModel = filterModel;
    }

    // A set bit in mask keeps the matching field of the given state; an unset pageSize bit resets it to 0.
    public static RecordUiState copy(RecordUiState recordUiState, boolean loading, ErrorModel errorModel, WalletModel walletModel,
                                     UserInfoModel userInfoModel, List filterList, List records, int newPage, boolean lastPage,
                                     List tagList, List wallets, RecordFilterRequest recordFilterRequest, int mask) {
        boolean isLoading = (mask & 1) != 0 ? recordUiState.isLoading : loading;
        ErrorModel error = (mask & 2) != 0 ? recordUiState.error : errorModel;
        WalletModel walletInfo = (mask & 4) != 0 ? recordUiState.walletInfo : walletModel;
        UserInfoModel userInfo = (mask & 8) != 0 ? recordUiState.userInfo : userInfoModel;
        List recordFilterList = (mask & 16) != 0 ? recordUiState.recordFilterList : filterList;
        List recordsList = (mask & 32) != 0 ? recordUiState.recordsList : records;
        int page = (mask & 64) != 0 ? recordUiState.page : newPage;
        int pageSize = (mask & 128) != 0 ? recordUiState.pageSize : 0;
        boolean isLastPage = (mask & 256) != 0 ? recordUiState.isLastPage : lastPage;
        List tags = (mask & 512) != 0 ? recordUiState.tags : tagList;
        List walletList = (mask & 1024) != 0 ? recordUiState.walletList : wallets;
        RecordFilterRequest filterModel = (mask & 2048) != 0 ? recordUiState.filterModel : recordFilterRequest;
        recordUiState.getClass();
        ParamChecks.checkNotNullParameter(error, "error");
        ParamChecks.checkNotNullParameter(walletInfo, "walletInfo");
        ParamChecks.checkNotNullParameter(userInfo, "userInfo");
        ParamChecks.checkNotNullParameter(recordFilterList, "recordFilterList");
        ParamChecks.checkNotNullParameter(recordsList, "recordsList");
        ParamChecks.checkNotNullParameter(tags, "tags");
        ParamChecks.checkNotNullParameter(walletList, "walletList");
        ParamChecks.checkNotNullParameter(filterModel, "filterModel");
        return new RecordUiState(isLoading, error, walletInfo, userInfo, recordFilterList, recordsList,
                page, pageSize, isLastPage, tags, walletList, filterModel);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordUiState)) {
            return false;
        }
        RecordUiState recordUiState = (RecordUiState) other;
        boolean otherLoading = recordUiState.isLoading;
        if (this.isLoading != otherLoading) {
            return false;
        }
        if (!ParamChecks.areEqual(this.error, recordUiState.error)) {
            return false;
        }
        if (!ParamChecks.areEqual(this.walletInfo, recordUiState.walletInfo)) {
            return false;
        }
        if (!ParamChecks.areEqual(this.userInfo, recordUiState.userInfo)) {
            return false;
        }
        if (!ParamChecks.areEqual(this.recordFilterList, recordUiState.recordFilterList)) {
            return false;
        }
        if (!ParamChecks.areEqual(this.recordsList, recordUiState.recordsList)) {
            return false;
        }
        if (this.page != recordUiState.page) {
            return false;
        }
        if (this.pageSize != recordUiState.pageSize) {
            return false;
        }
        if (this.isLastPage != recordUiState.isLastPage) {
            return false;
        }
        if (!ParamChecks.areEqual(this.tags, recordUiState.tags)) {
            return false;
        }
        if (!ParamChecks.areEqual(this.walletList, recordUiState.walletList)) {
            return false;
        }
        if (!ParamChecks.areEqual(this.filterModel, recordUiState.filterModel)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = (this.isLoading ? 1 : 0) * 31;
        result = LayoutHelpers.addHash(this.error, result, 31);
        result = (this.walletInfo.hashCode() + result) * 31;
        result = (this.userInfo.hashCode() + result) * 31;
        result = Material3Helpers.addListHash(this.recordFilterList, result, 31);
        result = Material3Helpers.addListHash(this.recordsList, result, 31);
        result = LayoutPolicies.addIntHash(this.page, result, 31);
        result = LayoutPolicies.addIntHash(this.pageSize, result, 31);
        result = (result + (this.isLastPage ? 1 : 0)) * 31;
        result = Material3Helpers.addListHash(this.tags, result, 31);
        result = Material3Helpers.addListHash(this.walletList, result, 31);
        return this.filterModel.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "RecordUiState(isLoading=" + this.isLoading + ", error=" + this.error + ", walletInfo=" +
                this.walletInfo + ", userInfo=" + this.userInfo + ", recordFilterList=" +
                this.recordFilterList + ", recordsList=" + this.recordsList + ", page=" +
                this.page + ", pageSize=" + this.pageSize + ", isLastPage=" +
                this.isLastPage + ", tags=" + this.tags + ", walletList=" +
                this.walletList + ", filterModel=" + this.filterModel + ")";
    }
}
