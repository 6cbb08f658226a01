package com.anythink.nativead.api;

import android.view.View;

/** Stand-in for TopOn: hears a native ad's events. */
public interface d_2 {
    /** Deeplink. */
    void a(ATNativeAdView view, c.b.d.b.a_2 info, boolean isDeeplink);

    /** Video progress. */
    void b(ATNativeAdView view, int progress);

    /** Video ended. */
    void c(ATNativeAdView view);

    /** Clicked. */
    void d(ATNativeAdView view, c.b.d.b.a_2 info);

    /** Video started. */
    void e(ATNativeAdView view);

    /** Impression. */
    void f(ATNativeAdView view, c.b.d.b.a_2 info);
}
