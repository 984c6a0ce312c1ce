/*
 * Holds an immutable snapshot for sending an image message: an error model, a loading flag and the
 * SendMessageRequest to send. copy$default builds a changed snapshot from an existing one by bit
 * mask.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.request.SendMessageRequest;
import kotlin.jvm.internal.Intrinsics;

public final class SendImageUiState {
    public final ErrorModel error;
    public final boolean isLoading;
    public final SendMessageRequest request;

    /**
     * error and request must be non-null, and hashCode relies on that.
     */
    public SendImageUiState(ErrorModel error, boolean isLoading, SendMessageRequest request) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(request, "request");
        this.error = error;
        this.isLoading = isLoading;
        this.request = request;
    }

    // Each bit of the mask keeps the current value of the matching field; isLoading otherwise resets to false.
    public static SendImageUiState copy$default(SendImageUiState sendImageUiState, ErrorModel error, SendMessageRequest request, int i) {
        // Mask bits: 1 error, 2 isLoading, 4 request. Example: mask 5 keeps error and request from
        // the source and leaves isLoading false, since there is no isLoading argument.
        if ((i & 1) != 0) {
            error = sendImageUiState.error;
        }
        boolean isLoading = false;
        if ((i & 2) != 0) {
            isLoading = sendImageUiState.isLoading;
        }
        if ((i & 4) != 0) {
            request = sendImageUiState.request;
        }
        sendImageUiState.getClass();
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(request, "request");
        return new SendImageUiState(error, isLoading, request);
    }

    /**
     * The same instance is equal, and null or another type is not. Otherwise it compares error,
     * then isLoading, then request.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SendImageUiState)) {
            return false;
        }
        SendImageUiState sendImageUiState = (SendImageUiState) other;
        ErrorModel errorModel = sendImageUiState.error;
        if (!Intrinsics.areEqual(this.error, errorModel)) {
            return false;
        }
        if (this.isLoading != sendImageUiState.isLoading) {
            return false;
        }
        return Intrinsics.areEqual(this.request, sendImageUiState.request);
    }

    @Override
    public final int hashCode() {
        // Example: error hash 2, isLoading true and request hash 5 give (2*31 + 1)*31 = 1953, plus
        // 5 = 1958.
        return this.request.hashCode() + ((this.error.hashCode() * 31 + (this.isLoading ? 1 : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "SendImageUiState(error=" + this.error + ", isLoading=" + this.isLoading + ", request=" + this.request + ')';
    }
}
