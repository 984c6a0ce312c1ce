/*
 * Holds the home screen state: a loading flag, banner and wallet lists, a bannerMore flag, marquee
 * text and a showKyc flag. copy$default takes the two lists and the text from its arguments, while
 * each boolean either keeps its old value or resets to false. It rejects null for the lists and
 * the text. equals, hashCode and toString walk the six fields in constructor order.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HomeUiState {
    public final List banners;
    public final boolean bannerMore;
    public final boolean isLoading;
    public final String marqueeText;
    public final boolean showKyc;
    public final List walletList;

    public HomeUiState(boolean isLoading, List banners, boolean bannerMore, List walletList, String marqueeText, boolean showKyc) {
        this.isLoading = isLoading;
        this.banners = banners;
        this.bannerMore = bannerMore;
        this.walletList = walletList;
        this.marqueeText = marqueeText;
        this.showKyc = showKyc;
    }

    // A set bit in mask keeps the current value; flags without a parameter fall back to false.
    public static HomeUiState copy$default(HomeUiState homeUiState, List banners, List walletList, String marqueeText, int mask) {
        boolean newIsLoading;
        List newBanners;
        boolean newBannerMore;
        List newWalletList;
        String newMarqueeText;
        boolean newShowKyc;
        // Example: mask 37 (1 + 4 + 32) keeps all three flags while taking new banners, walletList
        // and marqueeText; mask 0 resets every flag to false.
        if ((mask & 1) != 0) {
            newIsLoading = homeUiState.isLoading;
        } else {
            newIsLoading = false;
        }
        if ((mask & 2) != 0) {
            newBanners = homeUiState.banners;
        } else {
            newBanners = banners;
        }
        if ((mask & 4) != 0) {
            newBannerMore = homeUiState.bannerMore;
        } else {
            newBannerMore = false;
        }
        if ((mask & 8) != 0) {
            newWalletList = homeUiState.walletList;
        } else {
            newWalletList = walletList;
        }
        if ((mask & 16) != 0) {
            newMarqueeText = homeUiState.marqueeText;
        } else {
            newMarqueeText = marqueeText;
        }
        if ((mask & 32) != 0) {
            newShowKyc = homeUiState.showKyc;
        } else {
            newShowKyc = false;
        }
        // getClass makes a null source state throw even when no bit reads it. The checks that
        // follow throw on a null list or text, which hashCode then relies on.
        homeUiState.getClass();
        Intrinsics.checkNotNullParameter(newBanners, "banners");
        Intrinsics.checkNotNullParameter(newWalletList, "walletList");
        Intrinsics.checkNotNullParameter(newMarqueeText, "marqueeText");
        return new HomeUiState(newIsLoading, newBanners, newBannerMore, newWalletList, newMarqueeText, newShowKyc);
    }

    /**
     * Returns the stored list itself, so callers share the reference with this state.
     */
    public final List getBanners() {
        return this.banners;
    }

    public final String getMarqueeText() {
        return this.marqueeText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeUiState)) {
            return false;
        }
        HomeUiState homeUiState = (HomeUiState) obj;
        // Stops at the first differing field; lists go through Intrinsics.areEqual, so two
        // distinct lists with equal elements match.
        if (this.isLoading != homeUiState.isLoading || !Intrinsics.areEqual(this.banners, homeUiState.banners) || this.bannerMore != homeUiState.bannerMore || !Intrinsics.areEqual(this.walletList, homeUiState.walletList) || !Intrinsics.areEqual(this.marqueeText, homeUiState.marqueeText) || this.showKyc != homeUiState.showKyc) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = (this.isLoading ? 1 : 0) * 31;
        // Both lists and the marquee text are folded by helper calls taking the field, the running
        // result and 31. Booleans add 1 or 0 before each multiply, and showKyc comes last with no
        // trailing multiply.
        result = androidx.compose.material3.b_2.j(this.banners, result, 31);
        result = (result + (this.bannerMore ? 1 : 0)) * 31;
        result = androidx.compose.material3.b_2.j(this.walletList, result, 31);
        result = androidx.compose.foundation.b_2.e(this.marqueeText, result, 31);
        return result + (this.showKyc ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HomeUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", banners=");
        sb.append(this.banners);
        sb.append(", bannerMore=");
        sb.append(this.bannerMore);
        sb.append(", walletList=");
        sb.append(this.walletList);
        sb.append(", marqueeText=");
        sb.append(this.marqueeText);
        sb.append(", showKyc=");
        return a.g_2.q(sb, this.showKyc, ')');
    }
}
