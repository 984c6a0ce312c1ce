/*
 * Holds a fixed starting state for a message screen: an error model, empty contact, message and
 * search lists, an empty search text, tab 0 and search mode off. The only constructor takes no
 * arguments, and the remaining fields are set by their initializers. Every instance therefore has
 * these same values except for its own new ErrorModel. equals, hashCode and toString cover all
 * seven fields.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MessageUiState {
    public final List contactList;
    public final ErrorModel error;
    public final List messageList;
    public final boolean isSearch = false;
    public final List searchList = EmptyList.INSTANCE;
    public final String searchText = "";
    public final int tabIndex = 0;

    /**
     * contactList and messageList share the one EmptyList instance. Each instance gets a separate
     * ErrorModel, so whether two instances are equal depends on how ErrorModel compares.
     */
    public MessageUiState() {
        List emptyList = EmptyList.INSTANCE;
        this.contactList = emptyList;
        this.messageList = emptyList;
        this.error = new ErrorModel();
    }

    /**
     * Compares error, searchText, tabIndex, isSearch and then the search, contact and message
     * lists, in that order, stopping at the first difference. Lists are compared with their own
     * equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageUiState)) {
            return false;
        }
        MessageUiState messageUiState = (MessageUiState) other;
        ErrorModel errorModel = messageUiState.error;
        if (!Intrinsics.areEqual(this.error, errorModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchText, messageUiState.searchText)) {
            return false;
        }
        if (this.tabIndex != messageUiState.tabIndex) {
            return false;
        }
        if (this.isSearch != messageUiState.isSearch) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchList, messageUiState.searchList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactList, messageUiState.contactList)) {
            return false;
        }
        return Intrinsics.areEqual(this.messageList, messageUiState.messageList);
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 after each. isSearch adds 1
     * or 0, and messageList's hash is added last without a further multiply.
     */
    @Override
    public final int hashCode() {
        int result = this.error.hashCode() * 31;
        result = androidx.compose.foundation.b_2.e(this.searchText, result, 31);
        result = androidx.compose.foundation.b_2.a(this.tabIndex, result, 31);
        result = (result + (this.isSearch ? 1 : 0)) * 31;
        result = androidx.compose.material3.b_2.j(this.searchList, result, 31);
        result = androidx.compose.material3.b_2.j(this.contactList, result, 31);
        return this.messageList.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MessageUiState(error=");
        sb.append(this.error);
        sb.append(", searchText=");
        sb.append(this.searchText);
        sb.append(", tabIndex=");
        sb.append(this.tabIndex);
        sb.append(", isSearch=");
        sb.append(this.isSearch);
        sb.append(", searchList=");
        sb.append(this.searchList);
        sb.append(", contactList=");
        sb.append(this.contactList);
        sb.append(", messageList=");
        return androidx.compose.material3.b_2.r(sb, this.messageList, ')');
    }
}
