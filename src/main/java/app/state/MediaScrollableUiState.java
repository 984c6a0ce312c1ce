package app.state;

import com.py.hquc.hiwallet.model.ChatModel;

import app.nav.ComposeNodeHelper;
import o8.h_2;

import java.util.ArrayList;
import java.util.List;

public final class MediaScrollableUiState {
    public final ChatModel chatModel;
    public final List mediaList;
    public final int photos;
    public final int videos;
    public final boolean isLoading;
    public final boolean isOldest;
    public final boolean isNewest;

    public MediaScrollableUiState(ChatModel chatModel, List mediaList, int photos, int videos, boolean isLoading, boolean isOldest, boolean isNewest) {
        h_2.n(mediaList, "mediaList");
        this.chatModel = chatModel;
        this.mediaList = mediaList;
        this.photos = photos;
        this.videos = videos;
        this.isLoading = isLoading;
        this.isOldest = isOldest;
        this.isNewest = isNewest;
    }

    // Each set bit in mask keeps the current value of the matching field.
    public static MediaScrollableUiState copy(MediaScrollableUiState mediaScrollableUiState, ChatModel chatModel, ArrayList arrayList, int photos, int videos, boolean isLoading, boolean isOldest, boolean isNewest, int mask) {
        ChatModel newChatModel;
        List newMediaList;
        int newPhotos;
        int newVideos;
        boolean newIsLoading;
        boolean newIsOldest;
        boolean newIsNewest;
        if ((mask & 1) != 0) {
            newChatModel = mediaScrollableUiState.chatModel;
        } else {
            newChatModel = chatModel;
        }
        if ((mask & 2) != 0) {
            newMediaList = mediaScrollableUiState.mediaList;
        } else {
            newMediaList = arrayList;
        }
        if ((mask & 4) != 0) {
            newPhotos = mediaScrollableUiState.photos;
        } else {
            newPhotos = photos;
        }
        if ((mask & 8) != 0) {
            newVideos = mediaScrollableUiState.videos;
        } else {
            newVideos = videos;
        }
        if ((mask & 16) != 0) {
            newIsLoading = mediaScrollableUiState.isLoading;
        } else {
            newIsLoading = isLoading;
        }
        if ((mask & 32) != 0) {
            newIsOldest = mediaScrollableUiState.isOldest;
        } else {
            newIsOldest = isOldest;
        }
        if ((mask & 64) != 0) {
            newIsNewest = mediaScrollableUiState.isNewest;
        } else {
            newIsNewest = isNewest;
        }
        mediaScrollableUiState.getClass();
        h_2.n(newMediaList, "mediaList");
        return new MediaScrollableUiState(newChatModel, newMediaList, newPhotos, newVideos, newIsLoading, newIsOldest, newIsNewest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaScrollableUiState)) {
            return false;
        }
        MediaScrollableUiState other = (MediaScrollableUiState) obj;
        if (!h_2.e(this.chatModel, other.chatModel)) {
            return false;
        }
        if (!h_2.e(this.mediaList, other.mediaList)) {
            return false;
        }
        if (this.photos != other.photos) {
            return false;
        }
        if (this.videos != other.videos) {
            return false;
        }
        if (this.isLoading != other.isLoading) {
            return false;
        }
        if (this.isOldest != other.isOldest) {
            return false;
        }
        return this.isNewest == other.isNewest;
    }

    @Override
    public final int hashCode() {
        ChatModel chatModel = this.chatModel;
        int countsHash = androidx.compose.foundation.b_2.a(this.videos, androidx.compose.foundation.b_2.a(this.photos, androidx.compose.material3.b_2.j(this.mediaList, (chatModel == null ? 0 : chatModel.hashCode()) * 31, 31), 31), 31);
        int loading = this.isLoading ? 1 : 0;
        int loadingHash = (countsHash + loading) * 31;
        int oldest = this.isOldest ? 1 : 0;
        int oldestHash = (loadingHash + oldest) * 31;
        return oldestHash + (this.isNewest ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MediaScrollableUiState(chatModel=");
        builder.append(this.chatModel);
        builder.append(", mediaList=");
        builder.append(this.mediaList);
        builder.append(", photos=");
        builder.append(this.photos);
        builder.append(", videos=");
        builder.append(this.videos);
        builder.append(", isLoading=");
        builder.append(this.isLoading);
        builder.append(", isOldest=");
        builder.append(this.isOldest);
        builder.append(", isNewest=");
        return ComposeNodeHelper.q(builder, this.isNewest, ')');
    }
}
