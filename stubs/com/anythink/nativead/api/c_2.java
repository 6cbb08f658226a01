package com.anythink.nativead.api;

/** Stand-in for TopOn: hears a native ad's close button. */
public interface c_2 {
    void a(ATNativeAdView view, c.b.d.b.a_2 info);
}
