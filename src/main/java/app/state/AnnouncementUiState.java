/*
 * Immutable state for an announcement screen: the selected tab index, the search text and the
 * bulletin list, with Kotlin-style null checks. Callers get a changed state by building a new
 * instance through the mask-driven copy; no existing one is mutated. equals, hashCode and toString
 * cover all three fields, so two states with the same values compare equal.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AnnouncementUiState {
    public final int tabIndex;
    public final String searchText;
    public final List bulletinList;

    /**
     * searchText and bulletinList must be non-null, and a null throws before any field is
     * assigned; tabIndex accepts any int.
     */
    public AnnouncementUiState(int tabIndex, String searchText, List bulletinList) {
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        Intrinsics.checkNotNullParameter(bulletinList, "bulletinList");
        this.tabIndex = tabIndex;
        this.searchText = searchText;
        this.bulletinList = bulletinList;
    }

    // Each set bit in mask keeps the current value of the matching field.
    public static AnnouncementUiState copy(AnnouncementUiState announcementUiState, int tabIndex, String searchText, List bulletinList, int mask) {
        // Example: mask 6 sets bits 2 and 4, so searchText and bulletinList come from the source
        // and only the tabIndex argument is used; mask 0 takes all three arguments.
        if ((mask & 1) != 0) {
            tabIndex = announcementUiState.tabIndex;
        }
        if ((mask & 2) != 0) {
            searchText = announcementUiState.searchText;
        }
        if ((mask & 4) != 0) {
            bulletinList = announcementUiState.bulletinList;
        }
        // Forces a NullPointerException for a null source even when mask is 0 and no field was
        // read above.
        announcementUiState.getClass();
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        Intrinsics.checkNotNullParameter(bulletinList, "bulletinList");
        return new AnnouncementUiState(tabIndex, searchText, bulletinList);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnouncementUiState)) {
            return false;
        }
        AnnouncementUiState other = (AnnouncementUiState) obj;
        if (this.tabIndex != other.tabIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchText, other.searchText)) {
            return false;
        }
        return Intrinsics.areEqual(this.bulletinList, other.bulletinList);
    }

    @Override
    public final int hashCode() {
        return this.bulletinList.hashCode() + androidx.compose.foundation.b_2.e(this.searchText, Integer.hashCode(this.tabIndex) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AnnouncementUiState(tabIndex=");
        builder.append(this.tabIndex);
        builder.append(", searchText=");
        builder.append(this.searchText);
        builder.append(", bulletinList=");
        return androidx.compose.material3.b_2.r(builder, this.bulletinList, ')');
    }
}
