/*
 * Holds one immutable snapshot of a search term, a search flag, a tab index, a screen type and
 * four lists, with value-based equals, hashCode and toString. The constructor rejects null for
 * every reference field. The static copy builds a new snapshot from a previous one, choosing per
 * field between the old value and an argument under a bit mask. Lists are stored by reference, so
 * later changes to them show up in equals and hashCode.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerServiceUiState {

    public final ErrorModel error;

    public final String searchText;

    public final boolean isSearch;

    public final List searchList;

    public final int tabIndex;

    public final List allIssues;

    public final List processingIssues;

    public final List completedIssues;

    public final int screenType;

    public CustomerServiceUiState(ErrorModel error, String searchText, boolean isSearch, List searchList, int tabIndex, List allIssues, List processingIssues, List completedIssues, int screenType) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        Intrinsics.checkNotNullParameter(searchList, "searchList");
        Intrinsics.checkNotNullParameter(allIssues, "allIssues");
        Intrinsics.checkNotNullParameter(processingIssues, "processingIssues");
        Intrinsics.checkNotNullParameter(completedIssues, "completedIssues");
        this.error = error;
        this.searchText = searchText;
        this.isSearch = isSearch;
        this.searchList = searchList;
        this.tabIndex = tabIndex;
        this.allIssues = allIssues;
        this.processingIssues = processingIssues;
        this.completedIssues = completedIssues;
        this.screenType = screenType;
    }

    /**
     * There is no error argument, so the error always carries over from previousValue, and bit 1
     * is never read. Bits 2 through 256 pick, in declaration order, searchText up to screenType.
     * For example, mask 272 (16 + 256) keeps tabIndex and screenType and takes every other field
     * except error from the arguments.
     */
    public static CustomerServiceUiState copy(CustomerServiceUiState previousValue, String searchText, boolean isSearch, List searchList, int tabIndex, List allIssues, List processingIssues, List completedIssues, int screenType, int mask) {
        ErrorModel newError = previousValue.error;
        String newSearchText = (mask & 2) != 0 ? previousValue.searchText : searchText;
        boolean newIsSearch = (mask & 4) != 0 ? previousValue.isSearch : isSearch;
        List newSearchList = (mask & 8) != 0 ? previousValue.searchList : searchList;
        int newTabIndex = (mask & 16) != 0 ? previousValue.tabIndex : tabIndex;
        List newAllIssues = (mask & 32) != 0 ? previousValue.allIssues : allIssues;
        List newProcessingIssues = (mask & 64) != 0 ? previousValue.processingIssues : processingIssues;
        List newCompletedIssues = (mask & 128) != 0 ? previousValue.completedIssues : completedIssues;
        // A null searchText or list argument whose bit is clear reaches the constructor's checks
        // and throws.
        return new CustomerServiceUiState(newError, newSearchText, newIsSearch, newSearchList, newTabIndex, newAllIssues, newProcessingIssues, newCompletedIssues, (mask & 256) != 0 ? previousValue.screenType : screenType);
    }

    /**
     * Compares fields in declaration order, using Intrinsics.areEqual for references, so the list
     * fields compare element by element and the result agrees with hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomerServiceUiState)) {
            return false;
        }
        CustomerServiceUiState o = (CustomerServiceUiState)other;
        if (!Intrinsics.areEqual(this.error, o.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchText, o.searchText)) {
            return false;
        }
        if (this.isSearch != o.isSearch) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchList, o.searchList)) {
            return false;
        }
        if (this.tabIndex != o.tabIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.allIssues, o.allIssues)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.processingIssues, o.processingIssues)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.completedIssues, o.completedIssues)) {
            return false;
        }
        return this.screenType == o.screenType;
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-based fold as the other states, nested into one expression. error,
        // searchText and isSearch go into result1, and then searchList, tabIndex, the three issue
        // lists and screenType are mixed in that order, matching equals.
        int result = (31 * this.error.hashCode()) + this.searchText.hashCode();
        int result1 = (31 * result) + (this.isSearch ? 1 : 0);
        return (31 * (31 * (31 * ((31 * (31 * ((31 * result1) + this.searchList.hashCode()) + Integer.hashCode(this.tabIndex))) + this.allIssues.hashCode()) + this.processingIssues.hashCode()) + this.completedIssues.hashCode())) + Integer.hashCode(this.screenType);
    }

    @Override
    public final String toString() {
        return "CustomerServiceUiState(error=" + this.error + ", searchText=" + this.searchText + ", isSearch=" + this.isSearch + ", searchList=" + this.searchList + ", tabIndex=" + this.tabIndex + ", allIssues=" + this.allIssues + ", processingIssues=" + this.processingIssues + ", completedIssues=" + this.completedIssues + ", screenType=" + this.screenType + ')';
    }
}
