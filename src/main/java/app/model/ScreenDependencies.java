/*
 * Bundles fourteen collaborator objects with forty-nine k_2 values built from this same instance.
 * The constructor first stores each collaborator in a final field, then fills every lazyValue
 * field. Each is filled either through AccountMaskKt.lazy, given a ScreenLazyInitA or
 * ScreenLazyInitB that carries this and an integer selector, or through j2_2.l, given this and an
 * integer. All fields are public and final, so none can be replaced after construction.
 */
package app.model;

import androidx.navigation.r_2;

import app.content.ContentResolverWrapper;

import app.platform.ActivityManagerWrapper;
import app.platform.ApplicationInfoWrapper;
import app.platform.AudioConfigWrapper;
import app.platform.ContextHelperWrapper;
import app.platform.DevicePolicyWrapper;
import app.platform.InputManagerWrapper;
import app.platform.MediaCodecWrapper;
import app.platform.MemoryInfoWrapper;
import app.platform.PackageManagerWrapper;
import app.platform.SensorWrapper;

import app.rules.AccountMaskKt;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j2_2;

import k8.k_2;

public final class ScreenDependencies {
    /**
     * navigator, historyRouter and dialogRouter share the type r_2, and so do their constructor
     * parameters. A call that passes them in the wrong order still compiles, so keep to the
     * parameter list's order.
     */
    public final r_2 navigator;

    public final ActivityManagerWrapper sessionStore;

    public final SensorWrapper resultSource;

    public final InputManagerWrapper preferences;

    public final ApplicationInfoWrapper bridge;

    public final r_2 historyRouter;

    public final MemoryInfoWrapper networkSource;

    public final r_2 dialogRouter;

    public final MediaCodecWrapper deviceInfo;

    public final DevicePolicyWrapper locale;

    public final PackageManagerWrapper versionInfo;

    public final ContentResolverWrapper analytics;

    public final AudioConfigWrapper configSource;

    public final ContextHelperWrapper resourceProvider;
    /**
     * The numbers in these names only count fields. Which factory and selector fill each one is
     * set in the constructor, for example ScreenLazyInitA with 17 for lazyValue01 and j2_2.l with
     * 8 for lazyValue10.
     */
    public final k_2 lazyValue01;
    public final k_2 lazyValue02;
    public final k_2 lazyValue03;
    public final k_2 lazyValue04;
    public final k_2 lazyValue05;
    public final k_2 lazyValue06;
    public final k_2 lazyValue07;
    public final k_2 lazyValue08;
    public final k_2 lazyValue09;
    public final k_2 lazyValue10;
    public final k_2 lazyValue11;
    public final k_2 lazyValue12;
    public final k_2 lazyValue13;
    public final k_2 lazyValue14;
    public final k_2 lazyValue15;
    public final k_2 lazyValue16;
    public final k_2 lazyValue17;
    public final k_2 lazyValue18;
    public final k_2 lazyValue19;
    public final k_2 lazyValue20;
    public final k_2 lazyValue21;
    public final k_2 lazyValue22;
    public final k_2 lazyValue23;
    public final k_2 lazyValue24;
    public final k_2 lazyValue25;
    public final k_2 lazyValue26;
    public final k_2 lazyValue27;
    public final k_2 lazyValue28;
    public final k_2 lazyValue29;
    public final k_2 lazyValue30;
    public final k_2 lazyValue31;
    public final k_2 lazyValue32;
    public final k_2 lazyValue33;
    public final k_2 lazyValue34;
    public final k_2 lazyValue35;
    public final k_2 lazyValue36;
    public final k_2 lazyValue37;
    public final k_2 lazyValue38;
    public final k_2 lazyValue39;
    public final k_2 lazyValue40;
    public final k_2 lazyValue41;
    public final k_2 lazyValue42;
    public final k_2 lazyValue43;
    public final k_2 lazyValue44;
    public final k_2 lazyValue45;
    public final k_2 lazyValue46;
    public final k_2 lazyValue47;
    public final k_2 lazyValue48;
    public final k_2 lazyValue49;

    /**
     * Parameters follow the field order exactly, and none is checked for null, so whatever is
     * passed is stored as is.
     */
    public ScreenDependencies(
            final r_2 navigator,
            final ActivityManagerWrapper sessionStore,
            final SensorWrapper resultSource,
            final InputManagerWrapper preferences,
            final ApplicationInfoWrapper bridge,
            final r_2 historyRouter,
            final MemoryInfoWrapper networkSource,
            final r_2 dialogRouter,
            final MediaCodecWrapper deviceInfo,
            final DevicePolicyWrapper locale,
            final PackageManagerWrapper versionInfo,
            final ContentResolverWrapper analytics,
            final AudioConfigWrapper configSource,
            final ContextHelperWrapper resourceProvider) {
        // The collaborator fields are assigned before any derived value is created, so code
        // reached through this during those calls already finds them set. Moving these assignments
        // below the derived ones would expose them as null at that point.
        this.navigator = navigator;
        this.sessionStore = sessionStore;
        this.resultSource = resultSource;
        this.preferences = preferences;
        this.bridge = bridge;
        this.historyRouter = historyRouter;
        this.networkSource = networkSource;
        this.dialogRouter = dialogRouter;
        this.deviceInfo = deviceInfo;
        this.locale = locale;
        this.versionInfo = versionInfo;
        this.analytics = analytics;
        this.configSource = configSource;
        this.resourceProvider = resourceProvider;
        // ScreenLazyInitA selectors run from 11 through 29, each appearing once, nineteen in all;
        // ScreenLazyInitB takes 0 through 7, eight in all.
        this.lazyValue01 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 17));
        this.lazyValue02 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 18));
        this.lazyValue03 = AccountMaskKt.lazy(new ScreenLazyInitB(this, 4));
        this.lazyValue04 = AccountMaskKt.lazy(new ScreenLazyInitB(this, 3));
        this.lazyValue05 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 19));
        this.lazyValue06 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 20));
        this.lazyValue07 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 27));
        this.lazyValue08 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 13));
        this.lazyValue09 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 14));
        // j2_2.l selectors cover 0 through 21 once each, twenty-two calls; with the nineteen and
        // eight wrapped initializers this makes the forty-nine fields. The same integer can appear
        // in more than one family, such as 17 here and in ScreenLazyInitA, so a number alone does
        // not identify an initializer.
        this.lazyValue10 = j2_2.l(this, 8);
        this.lazyValue11 = j2_2.l(this, 7);
        this.lazyValue12 = j2_2.l(this, 9);
        this.lazyValue13 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 11));
        this.lazyValue14 = j2_2.l(this, 0);
        this.lazyValue15 = j2_2.l(this, 11);
        this.lazyValue16 = j2_2.l(this, 20);
        this.lazyValue17 = j2_2.l(this, 4);
        this.lazyValue18 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 25));
        this.lazyValue19 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 16));
        this.lazyValue20 = j2_2.l(this, 17);
        this.lazyValue21 = j2_2.l(this, 10);
        this.lazyValue22 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 26));
        this.lazyValue23 = j2_2.l(this, 5);
        this.lazyValue24 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 28));
        this.lazyValue25 = j2_2.l(this, 2);
        this.lazyValue26 = j2_2.l(this, 16);
        this.lazyValue27 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 12));
        this.lazyValue28 = AccountMaskKt.lazy(new ScreenLazyInitB(this, 6));
        this.lazyValue29 = AccountMaskKt.lazy(new ScreenLazyInitB(this, 7));
        this.lazyValue30 = j2_2.l(this, 12);
        this.lazyValue31 = j2_2.l(this, 1);
        this.lazyValue32 = j2_2.l(this, 14);
        this.lazyValue33 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 23));
        this.lazyValue34 = AccountMaskKt.lazy(new ScreenLazyInitB(this, 5));
        this.lazyValue35 = j2_2.l(this, 3);
        this.lazyValue36 = j2_2.l(this, 13);
        this.lazyValue37 = j2_2.l(this, 18);
        this.lazyValue38 = j2_2.l(this, 21);
        this.lazyValue39 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 24));
        this.lazyValue40 = AccountMaskKt.lazy(new ScreenLazyInitB(this, 0));
        this.lazyValue41 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 29));
        this.lazyValue42 = AccountMaskKt.lazy(new ScreenLazyInitB(this, 1));
        this.lazyValue43 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 15));
        this.lazyValue44 = j2_2.l(this, 19);
        this.lazyValue45 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 22));
        this.lazyValue46 = j2_2.l(this, 6);
        this.lazyValue47 = AccountMaskKt.lazy(new ScreenLazyInitA(this, 21));
        this.lazyValue48 = j2_2.l(this, 15);
        this.lazyValue49 = AccountMaskKt.lazy(new ScreenLazyInitB(this, 2));
    }
}
