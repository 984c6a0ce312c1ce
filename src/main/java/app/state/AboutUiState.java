package app.state;

import kotlin.jvm.internal.Intrinsics;

/** State of the about-us screen: the installed version name. */
public final class AboutUiState {
    public final boolean isLoading;
    public final String versionName;

    public AboutUiState(boolean isLoading, String versionName) {
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        this.isLoading = isLoading;
        this.versionName = versionName;
    }
}
