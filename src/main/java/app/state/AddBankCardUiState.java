/*
 * Holds an immutable snapshot of the add-bank-card screen in eighteen final fields that the
 * constructor sets once; a new state comes from copy$default, never from changing an old one.
 * copy$default picks each field from either the old state or a parameter by testing one bit of
 * mask per field, in constructor-parameter order. equals, hashCode and toString all walk the same
 * eighteen fields in that same order, so two states built from equal values compare equal and hash
 * alike.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import com.py.hquc.hiwallet.model.BankCodeModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.UserInfoModel;
import com.py.hquc.hiwallet.model.request.InsertBankRequest;

import java.util.List;

/**
 * Fields are public and final, so callers read them directly. Their declaration order here differs
 * from the constructor order, and only the constructor order decides mask bits, equals, hashCode
 * and toString.
 */
public final class AddBankCardUiState {
    public final List availableBankList;
    public final List bankCodeList;
    public final boolean canSubmit;
    public final boolean canSwitch;
    public final boolean confirmBankWarning;
    public final ErrorModel error;
    public final boolean isFirstData;
    public final boolean isLoading;
    public final boolean isSearch;
    public final InsertBankRequest request;
    public final List searchBankList;
    public final List searchList;
    public final String searchText;
    public final BankCodeModel selBank;
    public final boolean showBankCode;
    public final boolean showSpinner;
    public final UserInfoModel userInfo;
    public final boolean addBankCardSuccess;

    /**
     * Stores every argument as given with no null checks, so the lists, request, error, selBank,
     * searchText and userInfo may be null. The lists are kept by reference, not copied.
     */
    public AddBankCardUiState(boolean isLoading, List bankCodeList, boolean canSubmit, boolean addBankCardSuccess, InsertBankRequest request, boolean showBankCode, BankCodeModel selBank, String searchText, List searchList, boolean isSearch, ErrorModel error, boolean canSwitch, boolean isFirstData, UserInfoModel userInfo, List availableBankList, List searchBankList, boolean showSpinner, boolean confirmBankWarning) {
        this.isLoading = isLoading;
        this.bankCodeList = bankCodeList;
        this.canSubmit = canSubmit;
        this.addBankCardSuccess = addBankCardSuccess;
        this.request = request;
        this.showBankCode = showBankCode;
        this.selBank = selBank;
        this.searchText = searchText;
        this.searchList = searchList;
        this.isSearch = isSearch;
        this.error = error;
        this.canSwitch = canSwitch;
        this.isFirstData = isFirstData;
        this.userInfo = userInfo;
        this.availableBankList = availableBankList;
        this.searchBankList = searchBankList;
        this.showSpinner = showSpinner;
        this.confirmBankWarning = confirmBankWarning;
    }

    // A set bit in mask keeps the current value; fields without a parameter fall back to false or null.
    public static AddBankCardUiState copy$default(AddBankCardUiState state, boolean canSubmit, boolean addBankCardSuccess, InsertBankRequest request, ErrorModel error, boolean canSwitch, boolean isFirstData, UserInfoModel userInfo, List availableBankList, List searchBankList, boolean showSpinner, boolean confirmBankWarning, int mask) {
        boolean newIsLoading;
        List newBankCodeList;
        boolean newCanSubmit;
        boolean newAddBankCardSuccess;
        InsertBankRequest newRequest;
        boolean newShowBankCode;
        BankCodeModel newSelBank;
        String newSearchText;
        List newSearchList;
        boolean newIsSearch;
        ErrorModel newError;
        boolean newCanSwitch;
        boolean newIsFirstData;
        UserInfoModel newUserInfo;
        List newAvailableBankList;
        List newSearchBankList;
        boolean newShowSpinner;
        boolean newConfirmBankWarning;
        // Bit values run in constructor order: 1 is isLoading, 2 bankCodeList, and so on up to
        // 131072 for confirmBankWarning. A mask of 262143 (all eighteen bits) returns a state
        // equal to the input, while a mask of 0 takes every parameter and clears the seven fields
        // that have none.
        if ((mask & 1) != 0) {
            newIsLoading = state.isLoading;
        } else {
            newIsLoading = false;
        }
        if ((mask & 2) != 0) {
            newBankCodeList = state.bankCodeList;
        } else {
            newBankCodeList = null;
        }
        // Example: mask 4 with canSubmit false keeps the old canSubmit, whereas mask 0 would store
        // false.
        if ((mask & 4) != 0) {
            newCanSubmit = state.canSubmit;
        } else {
            newCanSubmit = canSubmit;
        }
        if ((mask & 8) != 0) {
            newAddBankCardSuccess = state.addBankCardSuccess;
        } else {
            newAddBankCardSuccess = addBankCardSuccess;
        }
        if ((mask & 16) != 0) {
            newRequest = state.request;
        } else {
            newRequest = request;
        }
        if ((mask & 32) != 0) {
            newShowBankCode = state.showBankCode;
        } else {
            newShowBankCode = false;
        }
        if ((mask & 64) != 0) {
            newSelBank = state.selBank;
        } else {
            newSelBank = null;
        }
        if ((mask & 128) != 0) {
            newSearchText = state.searchText;
        } else {
            newSearchText = null;
        }
        if ((mask & 256) != 0) {
            newSearchList = state.searchList;
        } else {
            newSearchList = null;
        }
        if ((mask & 512) != 0) {
            newIsSearch = state.isSearch;
        } else {
            newIsSearch = false;
        }
        if ((mask & 1024) != 0) {
            newError = state.error;
        } else {
            newError = error;
        }
        if ((mask & 2048) != 0) {
            newCanSwitch = state.canSwitch;
        } else {
            newCanSwitch = canSwitch;
        }
        if ((mask & 4096) != 0) {
            newIsFirstData = state.isFirstData;
        } else {
            newIsFirstData = isFirstData;
        }
        if ((mask & 8192) != 0) {
            newUserInfo = state.userInfo;
        } else {
            newUserInfo = userInfo;
        }
        if ((mask & 16384) != 0) {
            newAvailableBankList = state.availableBankList;
        } else {
            newAvailableBankList = availableBankList;
        }
        if ((32768 & mask) != 0) {
            newSearchBankList = state.searchBankList;
        } else {
            newSearchBankList = searchBankList;
        }
        if ((65536 & mask) != 0) {
            newShowSpinner = state.showSpinner;
        } else {
            newShowSpinner = showSpinner;
        }
        if ((mask & 131072) != 0) {
            newConfirmBankWarning = state.confirmBankWarning;
        } else {
            newConfirmBankWarning = confirmBankWarning;
        }
        // Nothing here checks for null, unlike the copies in the other state classes, so a null
        // request, error or userInfo passes straight into the new state.
        return new AddBankCardUiState(newIsLoading, newBankCodeList, newCanSubmit, newAddBankCardSuccess, newRequest, newShowBankCode, newSelBank, newSearchText, newSearchList, newIsSearch, newError, newCanSwitch, newIsFirstData, newUserInfo, newAvailableBankList, newSearchBankList, newShowSpinner, newConfirmBankWarning);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddBankCardUiState)) {
            return false;
        }
        AddBankCardUiState addBankCardUiState = (AddBankCardUiState) obj;
        // Booleans compare by value and references through Intrinsics.areEqual, which treats two
        // nulls as equal and otherwise defers to equals. List fields therefore match element by
        // element under the List contract, and the chain stops at the first differing field.
        return this.isLoading == addBankCardUiState.isLoading && Intrinsics.areEqual(this.bankCodeList, addBankCardUiState.bankCodeList) && this.canSubmit == addBankCardUiState.canSubmit && this.addBankCardSuccess == addBankCardUiState.addBankCardSuccess && Intrinsics.areEqual(this.request, addBankCardUiState.request) && this.showBankCode == addBankCardUiState.showBankCode && Intrinsics.areEqual(this.selBank, addBankCardUiState.selBank) && Intrinsics.areEqual(this.searchText, addBankCardUiState.searchText) && Intrinsics.areEqual(this.searchList, addBankCardUiState.searchList) && this.isSearch == addBankCardUiState.isSearch && Intrinsics.areEqual(this.error, addBankCardUiState.error) && this.canSwitch == addBankCardUiState.canSwitch && this.isFirstData == addBankCardUiState.isFirstData && Intrinsics.areEqual(this.userInfo, addBankCardUiState.userInfo) && Intrinsics.areEqual(this.availableBankList, addBankCardUiState.availableBankList) && Intrinsics.areEqual(this.searchBankList, addBankCardUiState.searchBankList) && this.showSpinner == addBankCardUiState.showSpinner && this.confirmBankWarning == addBankCardUiState.confirmBankWarning;
    }

    @Override
    public final int hashCode() {
        // Starts at 31 when isLoading is true and 0 otherwise. Each later field then adds its
        // contribution and multiplies by 31, and null references add 0 rather than throwing.
        int result = (this.isLoading ? 1 : 0) * 31;
        result = ((this.bankCodeList == null ? 0 : this.bankCodeList.hashCode()) + result) * 31;
        result = (result + (this.canSubmit ? 1 : 0)) * 31;
        result = (result + (this.addBankCardSuccess ? 1 : 0)) * 31;
        result = ((this.request == null ? 0 : this.request.hashCode()) + result) * 31;
        result = (result + (this.showBankCode ? 1 : 0)) * 31;
        result = ((this.selBank == null ? 0 : this.selBank.hashCode()) + result) * 31;
        result = ((this.searchText == null ? 0 : this.searchText.hashCode()) + result) * 31;
        result = ((this.searchList == null ? 0 : this.searchList.hashCode()) + result) * 31;
        result = (result + (this.isSearch ? 1 : 0)) * 31;
        // This line and the two list lines below fold their field in through helper calls that
        // take the value, the running result and the multiplier 31. Flags keep adding 1 or 0
        // before each multiply.
        result = m6.a_2.f(this.error, result, 31);
        result = (result + (this.canSwitch ? 1 : 0)) * 31;
        result = (result + (this.isFirstData ? 1 : 0)) * 31;
        result = ((this.userInfo == null ? 0 : this.userInfo.hashCode()) + result) * 31;
        result = androidx.compose.material3.b_2.j(this.availableBankList, result, 31);
        result = androidx.compose.material3.b_2.j(this.searchBankList, result, 31);
        result = (result + (this.showSpinner ? 1 : 0)) * 31;
        // The last flag is added with no final multiply, so the accumulated sum is the result; int
        // overflow simply wraps.
        return result + (this.confirmBankWarning ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Builds the text in constructor order, appending each label before its value; null fields
        // print as null.
        StringBuilder sb = new StringBuilder("AddBankCardUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", bankCodeList=");
        sb.append(this.bankCodeList);
        sb.append(", canSubmit=");
        sb.append(this.canSubmit);
        sb.append(", addBankCardSuccess=");
        sb.append(this.addBankCardSuccess);
        sb.append(", request=");
        sb.append(this.request);
        sb.append(", showBankCode=");
        sb.append(this.showBankCode);
        sb.append(", selBank=");
        sb.append(this.selBank);
        sb.append(", searchText=");
        sb.append(this.searchText);
        sb.append(", searchList=");
        sb.append(this.searchList);
        sb.append(", isSearch=");
        sb.append(this.isSearch);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", canSwitch=");
        sb.append(this.canSwitch);
        sb.append(", isFirstData=");
        sb.append(this.isFirstData);
        sb.append(", userInfo=");
        sb.append(this.userInfo);
        sb.append(", availableBankList=");
        sb.append(this.availableBankList);
        sb.append(", searchBankList=");
        sb.append(this.searchBankList);
        sb.append(", showSpinner=");
        sb.append(this.showSpinner);
        sb.append(", confirmBankWarning=");
        // The last call receives the builder, the final flag and the closing parenthesis, and its
        // result is what toString returns.
        return a.g_2.q(sb, this.confirmBankWarning, ')');
    }
}
