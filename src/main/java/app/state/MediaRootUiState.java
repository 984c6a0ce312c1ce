package app.state;

import com.py.hquc.hiwallet.model.request.MediaRootRequest;

import app.nav.ComposeNodeHelper;
import o8.h_2;

import java.util.List;

public final class MediaRootUiState {
    public final MediaRootRequest request;
    public final List mediaList;
    public final boolean isLoading;
    public final int photos;
    public final int videos;
    public final boolean isLast;

    public MediaRootUiState(MediaRootRequest request, List mediaList, boolean isLoading, int photos, int videos, boolean isLast) {
        h_2.n(request, "request");
        h_2.n(mediaList, "mediaList");
        this.request = request;
        this.mediaList = mediaList;
        this.isLoading = isLoading;
        this.photos = photos;
        this.videos = videos;
        this.isLast = isLast;
    }

    // Each set bit in mask keeps the current value of the matching field.
    public static MediaRootUiState copy(MediaRootUiState mediaRootUiState, MediaRootRequest mediaRootRequest, List list, boolean isLoading, int photos, int videos, boolean isLast, int mask) {
        MediaRootRequest newRequest;
        if ((mask & 1) != 0) {
            newRequest = mediaRootUiState.request;
        } else {
            newRequest = mediaRootRequest;
        }
        List newMediaList = (mask & 2) != 0 ? mediaRootUiState.mediaList : list;
        boolean newIsLoading = (mask & 4) != 0 ? mediaRootUiState.isLoading : isLoading;
        int newPhotos = (mask & 8) != 0 ? mediaRootUiState.photos : photos;
        int newVideos = (mask & 16) != 0 ? mediaRootUiState.videos : videos;
        boolean newIsLast = (mask & 32) != 0 ? mediaRootUiState.isLast : isLast;
        mediaRootUiState.getClass();
        h_2.n(newRequest, "request");
        h_2.n(newMediaList, "mediaList");
        return new MediaRootUiState(newRequest, newMediaList, newIsLoading, newPhotos, newVideos, newIsLast);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaRootUiState)) {
            return false;
        }
        MediaRootUiState other = (MediaRootUiState) obj;
        if (!h_2.e(this.request, other.request)) {
            return false;
        }
        if (!h_2.e(this.mediaList, other.mediaList)) {
            return false;
        }
        if (this.isLoading != other.isLoading) {
            return false;
        }
        if (this.photos != other.photos) {
            return false;
        }
        if (this.videos != other.videos) {
            return false;
        }
        return this.isLast == other.isLast;
    }

    @Override
    public final int hashCode() {
        int listHash = androidx.compose.material3.b_2.j(this.mediaList, this.request.hashCode() * 31, 31);
        int loading = this.isLoading ? 1 : 0;
        int countsHash = androidx.compose.foundation.b_2.a(this.videos, androidx.compose.foundation.b_2.a(this.photos, (listHash + loading) * 31, 31), 31);
        int last = this.isLast ? 1 : 0;
        return countsHash + last;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MediaRootUiState(request=");
        builder.append(this.request);
        builder.append(", mediaList=");
        builder.append(this.mediaList);
        builder.append(", isLoading=");
        builder.append(this.isLoading);
        builder.append(", photos=");
        builder.append(this.photos);
        builder.append(", videos=");
        builder.append(this.videos);
        builder.append(", isLast=");
        return ComposeNodeHelper.q(builder, this.isLast, ')');
    }
}
