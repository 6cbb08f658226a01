package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/** Stand-in for TopOn: draws a native ad's content into a view of its own. */
public interface b_2<T> {
    View createView(Context context, int networkFirmId);

    void renderAdView(View view, T ad);
}
