/*
 * Holds the add-contact screen state as six final fields, replaced by new instances from
 * copy$default rather than changed in place. copy$default chooses each field from the old state or
 * a parameter by mask bit, then rejects a null error, searchText or contactModel before building
 * the result. That check is what lets hashCode call hashCode on error and contactModel directly.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import com.py.hquc.hiwallet.model.AddContactModel;
import com.py.hquc.hiwallet.model.ErrorModel;

public final class AddContactUiState {
    public final AddContactModel contactModel;
    public final ErrorModel error;
    public final boolean isSearch;
    public final boolean notFound;
    public final boolean showPermissionSetting;
    public final String searchText;

    /**
     * The constructor itself checks nothing, so only states made through copy$default are known to
     * have non-null error, searchText and contactModel.
     */
    public AddContactUiState(ErrorModel error, String searchText, boolean isSearch, AddContactModel contactModel, boolean notFound, boolean showPermissionSetting) {
        this.error = error;
        this.searchText = searchText;
        this.isSearch = isSearch;
        this.contactModel = contactModel;
        this.notFound = notFound;
        this.showPermissionSetting = showPermissionSetting;
    }

    // A set bit in mask keeps the current value instead of the given one.
    public static AddContactUiState copy$default(AddContactUiState addContactUiState, ErrorModel error, String searchText, boolean isSearch, AddContactModel contactModel, boolean notFound, boolean showPermissionSetting, int mask) {
        ErrorModel newError;
        String newSearchText;
        boolean newIsSearch;
        AddContactModel newContactModel;
        boolean newNotFound;
        boolean newShowPermissionSetting;
        // Bits follow constructor order: 1 error, 2 searchText, 4 isSearch, 8 contactModel, 16
        // notFound, 32 showPermissionSetting. Mask 63 reproduces the input, and mask 6 keeps the
        // old search text and isSearch flag while taking the rest from the arguments.
        if ((mask & 1) != 0) {
            newError = addContactUiState.error;
        } else {
            newError = error;
        }
        if ((mask & 2) != 0) {
            newSearchText = addContactUiState.searchText;
        } else {
            newSearchText = searchText;
        }
        if ((mask & 4) != 0) {
            newIsSearch = addContactUiState.isSearch;
        } else {
            newIsSearch = isSearch;
        }
        if ((mask & 8) != 0) {
            newContactModel = addContactUiState.contactModel;
        } else {
            newContactModel = contactModel;
        }
        if ((mask & 16) != 0) {
            newNotFound = addContactUiState.notFound;
        } else {
            newNotFound = notFound;
        }
        if ((mask & 32) != 0) {
            newShowPermissionSetting = addContactUiState.showPermissionSetting;
        } else {
            newShowPermissionSetting = showPermissionSetting;
        }
        // Calling getClass makes a null source state throw even when mask is 0 and no field of it
        // was read.
        addContactUiState.getClass();
        // These checks throw when a chosen value is null, so a copy never carries a null into the
        // fields that hashCode dereferences.
        Intrinsics.checkNotNullParameter(newError, "error");
        Intrinsics.checkNotNullParameter(newSearchText, "searchText");
        Intrinsics.checkNotNullParameter(newContactModel, "contactModel");
        return new AddContactUiState(newError, newSearchText, newIsSearch, newContactModel, newNotFound, newShowPermissionSetting);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddContactUiState)) {
            return false;
        }
        AddContactUiState addContactUiState = (AddContactUiState) obj;
        // Returns false at the first mismatch; reference fields use the null-tolerant
        // Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.error, addContactUiState.error) || !Intrinsics.areEqual(this.searchText, addContactUiState.searchText) || this.isSearch != addContactUiState.isSearch || !Intrinsics.areEqual(this.contactModel, addContactUiState.contactModel) || this.notFound != addContactUiState.notFound || this.showPermissionSetting != addContactUiState.showPermissionSetting) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // error.hashCode() times 31 seeds the hash, and searchText is folded in by a helper call.
        // error and contactModel are dereferenced without a null test, so a null in either would
        // throw.
        int result = androidx.compose.foundation.b_2.e(this.searchText, this.error.hashCode() * 31, 31);
        result = (result + (this.isSearch ? 1 : 0)) * 31;
        result = (this.contactModel.hashCode() + result) * 31;
        result = (result + (this.notFound ? 1 : 0)) * 31;
        return result + (this.showPermissionSetting ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AddContactUiState(error=");
        sb.append(this.error);
        sb.append(", searchText=");
        sb.append(this.searchText);
        sb.append(", isSearch=");
        sb.append(this.isSearch);
        sb.append(", contactModel=");
        sb.append(this.contactModel);
        sb.append(", notFound=");
        sb.append(this.notFound);
        sb.append(", showPermissionSetting=");
        return a.g_2.q(sb, this.showPermissionSetting, ')');
    }
}
