/*
 * Holds one immutable snapshot of twenty values for a chat screen, with value-based equals,
 * hashCode and toString, so two snapshots with the same contents compare equal. New snapshots come
 * either from the constructor, which rejects null for the six reference fields it checks, or from
 * the static copy, which starts from a previous snapshot and swaps in arguments field by field
 * under a bit mask. Every field is final, so any change means building a new instance. Lists are
 * kept by reference, so mutating one later changes what equals and hashCode report for every
 * snapshot that holds it.
 */
package app.state;

import android.net.Uri;

import com.py.hquc.hiwallet.model.CustomerServiceModel;
import com.py.hquc.hiwallet.model.ErrorModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerChatUiState {

    public final boolean isLoading;

    public final boolean isUploadLoading;

    public final boolean isLastPage;

    public final ErrorModel error;

    public final List caseList;

    public final List chatList;

    public final boolean showEvaluate;

    public final String message;

    public final CustomerServiceModel model;

    /**
     * chatHistoryId is the only boxed field. It and photoUri are the two reference fields the
     * constructor does not check, so either may be null.
     */
    public final Integer chatHistoryId;

    public final boolean showEmojiPage;

    public final Uri photoUri;

    public final int caseId;

    public final String caseMessage;

    public final boolean showPermissionSetting;

    public final boolean showVideoLoading;

    public final boolean showMediaBar;

    public final float videoProgress;

    public final int videoStatus;

    public final boolean uploadingVideo;

    /**
     * The null checks run before any assignment, so a null error, caseList, chatList, message,
     * model or caseMessage throws before an instance exists. chatHistoryId and photoUri pass
     * through unchecked.
     */
    public CustomerChatUiState(boolean isLoading, boolean isUploadLoading, boolean isLastPage, ErrorModel error, List caseList, List chatList, boolean showEvaluate, String message, CustomerServiceModel model, Integer chatHistoryId, boolean showEmojiPage, Uri photoUri, int caseId, String caseMessage, boolean showPermissionSetting, boolean showVideoLoading, boolean showMediaBar, float videoProgress, int videoStatus, boolean uploadingVideo) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(caseList, "caseList");
        Intrinsics.checkNotNullParameter(chatList, "chatList");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(caseMessage, "caseMessage");
        this.isLoading = isLoading;
        this.isUploadLoading = isUploadLoading;
        this.isLastPage = isLastPage;
        this.error = error;
        this.caseList = caseList;
        this.chatList = chatList;
        this.showEvaluate = showEvaluate;
        this.message = message;
        this.model = model;
        this.chatHistoryId = chatHistoryId;
        this.showEmojiPage = showEmojiPage;
        this.photoUri = photoUri;
        this.caseId = caseId;
        this.caseMessage = caseMessage;
        this.showPermissionSetting = showPermissionSetting;
        this.showVideoLoading = showVideoLoading;
        this.showMediaBar = showMediaBar;
        this.videoProgress = videoProgress;
        this.videoStatus = videoStatus;
        this.uploadingVideo = uploadingVideo;
    }

    // A set bit in mask keeps the previous value; the message is always kept, whatever bit 128 holds
    public static CustomerChatUiState copy(CustomerChatUiState previousValue, boolean isLoading, boolean isUploadLoading, boolean isLastPage, ErrorModel error, List caseList, List chatList, boolean showEvaluate, CustomerServiceModel model, Integer chatHistoryId, boolean showEmojiPage, Uri photoUri, int caseId, String caseMessage, boolean showPermissionSetting, boolean showVideoLoading, boolean showMediaBar, float videoProgress, int videoStatus, boolean uploadingVideo, int mask) {
        // Each bit selects one field in declaration order, from bit 1 for isLoading up to bit
        // 524288 (1 << 19) for uploadingVideo. For example, mask 33 (1 + 32) keeps isLoading and
        // chatList from previousValue and takes every other field except the message from the
        // arguments. A mask of 0 builds from the arguments alone, again apart from the message.
        boolean newIsLoading = (mask & 1) != 0 ? previousValue.isLoading : isLoading;
        boolean newIsUploadLoading = (mask & 2) != 0 ? previousValue.isUploadLoading : isUploadLoading;
        boolean newIsLastPage = (mask & 4) != 0 ? previousValue.isLastPage : isLastPage;
        ErrorModel newError = (mask & 8) != 0 ? previousValue.error : error;
        List newCaseList = (mask & 16) != 0 ? previousValue.caseList : caseList;
        List newChatList = (mask & 32) != 0 ? previousValue.chatList : chatList;
        boolean newShowEvaluate = (mask & 64) != 0 ? previousValue.showEvaluate : showEvaluate;
        // There is no message parameter, so a changed message can only come from the constructor.
        String newMessage = previousValue.message;
        CustomerServiceModel newModel = (mask & 256) != 0 ? previousValue.model : model;
        Integer newChatHistoryId = (mask & 512) != 0 ? previousValue.chatHistoryId : chatHistoryId;
        boolean newShowEmojiPage = (mask & 1024) != 0 ? previousValue.showEmojiPage : showEmojiPage;
        Uri newPhotoUri = (mask & 2048) != 0 ? previousValue.photoUri : photoUri;
        int newCaseId = (mask & 4096) != 0 ? previousValue.caseId : caseId;
        String newCaseMessage = (mask & 8192) != 0 ? previousValue.caseMessage : caseMessage;
        boolean newShowPermissionSetting = (mask & 16384) != 0 ? previousValue.showPermissionSetting : showPermissionSetting;
        boolean newShowVideoLoading = (mask & 32768) != 0 ? previousValue.showVideoLoading : showVideoLoading;
        boolean newShowMediaBar = (mask & 65536) != 0 ? previousValue.showMediaBar : showMediaBar;
        float newVideoProgress = (mask & 131072) != 0 ? previousValue.videoProgress : videoProgress;
        int newVideoStatus = (mask & 262144) != 0 ? previousValue.videoStatus : videoStatus;
        // The constructor's null checks still run on the chosen values. A null error, caseList,
        // chatList, model or caseMessage whose bit is clear throws here. With the bit set, the
        // argument is ignored, so null is accepted.
        return new CustomerChatUiState(newIsLoading, newIsUploadLoading, newIsLastPage, newError, newCaseList, newChatList, newShowEvaluate, newMessage, newModel, newChatHistoryId, newShowEmojiPage, newPhotoUri, newCaseId, newCaseMessage, newShowPermissionSetting, newShowVideoLoading, newShowMediaBar, newVideoProgress, newVideoStatus, (mask & 524288) != 0 ? previousValue.uploadingVideo : uploadingVideo);
    }

    /**
     * Checks fields in declaration order and returns at the first difference. Reference fields go
     * through Intrinsics.areEqual, which counts two nulls as equal and otherwise calls equals, so
     * the lists compare by contents under the List contract.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomerChatUiState)) {
            return false;
        }
        CustomerChatUiState o = (CustomerChatUiState)other;
        if (this.isLoading != o.isLoading) {
            return false;
        }
        if (this.isUploadLoading != o.isUploadLoading) {
            return false;
        }
        if (this.isLastPage != o.isLastPage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, o.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.caseList, o.caseList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chatList, o.chatList)) {
            return false;
        }
        if (this.showEvaluate != o.showEvaluate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, o.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, o.model)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chatHistoryId, o.chatHistoryId)) {
            return false;
        }
        if (this.showEmojiPage != o.showEmojiPage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photoUri, o.photoUri)) {
            return false;
        }
        if (this.caseId != o.caseId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.caseMessage, o.caseMessage)) {
            return false;
        }
        if (this.showPermissionSetting != o.showPermissionSetting) {
            return false;
        }
        if (this.showVideoLoading != o.showVideoLoading) {
            return false;
        }
        if (this.showMediaBar != o.showMediaBar) {
            return false;
        }
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // matches Float.hashCode, so equal states always hash alike.
        if (Float.compare(this.videoProgress, o.videoProgress) != 0) {
            return false;
        }
        if (this.videoStatus != o.videoStatus) {
            return false;
        }
        return this.uploadingVideo == o.uploadingVideo;
    }

    /**
     * Folds each field into result with the multiplier 31, in the same order equals checks them.
     * Booleans add 1 or 0, so true, false, true for the first three fields gives 1, then 31 * 1 +
     * 0 = 31, then 31 * 31 + 1 = 962 before error is mixed in. Int overflow wraps silently and
     * only changes the hash value.
     */
    @Override
    public final int hashCode() {
        int result = this.isLoading ? 1 : 0;
        result = (31 * result) + (this.isUploadLoading ? 1 : 0);
        result = (31 * result) + (this.isLastPage ? 1 : 0);
        result = (31 * result) + this.error.hashCode();
        result = (31 * result) + this.caseList.hashCode();
        result = (31 * result) + this.chatList.hashCode();
        result = (31 * result) + (this.showEvaluate ? 1 : 0);
        result = (31 * result) + this.message.hashCode();
        result = (31 * result) + this.model.hashCode();
        // The two nullable fields add 0 when null, which agrees with areEqual treating two nulls
        // as equal.
        result = (31 * result) + (this.chatHistoryId == null ? 0 : this.chatHistoryId.hashCode());
        result = (31 * result) + (this.showEmojiPage ? 1 : 0);
        result = (31 * result) + (this.photoUri == null ? 0 : this.photoUri.hashCode());
        result = (31 * result) + Integer.hashCode(this.caseId);
        result = (31 * result) + this.caseMessage.hashCode();
        result = (31 * result) + (this.showPermissionSetting ? 1 : 0);
        result = (31 * result) + (this.showVideoLoading ? 1 : 0);
        result = (31 * result) + (this.showMediaBar ? 1 : 0);
        result = (31 * result) + Float.hashCode(this.videoProgress);
        result = (31 * result) + Integer.hashCode(this.videoStatus);
        return (31 * result) + (this.uploadingVideo ? 1 : 0);
    }

    /**
     * Prints every field in declaration order as name=value using each value's own toString.
     * String concatenation prints a null chatHistoryId or photoUri as "null".
     */
    @Override
    public final String toString() {
        return "CustomerChatUiState(isLoading=" + this.isLoading + ", isUploadLoading=" + this.isUploadLoading + ", isLastPage=" + this.isLastPage + ", error=" + this.error + ", caseList=" + this.caseList + ", chatList=" + this.chatList + ", showEvaluate=" + this.showEvaluate + ", message=" + this.message + ", model=" + this.model + ", chatHistoryId=" + this.chatHistoryId + ", showEmojiPage=" + this.showEmojiPage + ", photoUri=" + this.photoUri + ", caseId=" + this.caseId + ", caseMessage=" + this.caseMessage + ", showPermissionSetting=" + this.showPermissionSetting + ", showVideoLoading=" + this.showVideoLoading + ", showMediaBar=" + this.showMediaBar + ", videoProgress=" + this.videoProgress + ", videoStatus=" + this.videoStatus + ", uploadingVideo=" + this.uploadingVideo + ')';
    }
}
