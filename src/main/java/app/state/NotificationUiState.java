/*
 * Wraps a loading flag, a notification list and an error model as an immutable snapshot with value
 * equality. copy keeps the incoming list and error arguments unless their mask bit asks for the
 * old values. equals, hashCode and toString cover all three fields.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NotificationUiState {

    public final boolean isLoading;

    public final List notificationList;

    public final ErrorModel error;

    /**
     * Throws on a null list or error. An empty list is accepted.
     */
    public NotificationUiState(boolean isLoading, List notificationList, ErrorModel error) {
        Intrinsics.checkNotNullParameter(notificationList, "notificationList");
        Intrinsics.checkNotNullParameter(error, "error");
        this.isLoading = isLoading;
        this.notificationList = notificationList;
        this.error = error;
    }

    // Each bit of mask keeps the current value of the matching field; a cleared bit resets isLoading to false.
    public static NotificationUiState copy(NotificationUiState state, List list, ErrorModel errorModel, int mask) {
        // Example: mask 6 keeps the list and the error but sets isLoading to false, while mask 7
        // returns a snapshot equal to state.
        boolean loading = (mask & 1) != 0 ? state.isLoading : false;
        if ((mask & 2) != 0) {
            list = state.notificationList;
        }
        if ((mask & 4) != 0) {
            errorModel = state.error;
        }
        // getClass throws when state is null, even with mask 0, where no field of state is read
        // above.
        state.getClass();
        Intrinsics.checkNotNullParameter(list, "notificationList");
        Intrinsics.checkNotNullParameter(errorModel, "error");
        return new NotificationUiState(loading, list, errorModel);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationUiState)) {
            return false;
        }
        NotificationUiState other = (NotificationUiState) obj;
        boolean otherLoading = other.isLoading;
        boolean ownLoading = this.isLoading;
        if (ownLoading != otherLoading) {
            return false;
        }
        Object otherNotificationList = other.notificationList;
        Object ownNotificationList = this.notificationList;
        if (!Intrinsics.areEqual(ownNotificationList, otherNotificationList)) {
            return false;
        }
        ErrorModel otherError = other.error;
        ErrorModel ownError = this.error;
        return Intrinsics.areEqual(ownError, otherError);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int loadingHash = this.isLoading ? 1 : 0;
        // The loading flag counts as 1 or 0, and error is added last with no further multiply.
        return this.error.hashCode() + androidx.compose.material3.b_2.j(this.notificationList, loadingHash * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "NotificationUiState(isLoading=" + this.isLoading + ", notificationList=" + this.notificationList + ", error=" + this.error + ')';
    }
}
