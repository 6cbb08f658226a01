package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.b.d.b.Placement;

/**
 * Stand-in for TopOn: a loaded native ad. Rendering asks the renderer for its view, puts it into
 * the ATNativeAdView and reports the impression; a click on that view reports the click and
 * downloads the advertised app.
 */
public class i {
    private static final String TAG = "TopOnNative";
    private final Context context;
    private final c.b.d.b.a_2 info;
    private final c.b.f.b.b.a_2 content;
    private d_2 eventListener;
    private c.b.c.b.a_2 downloadListener;

    i(Context context, c.b.d.b.a_2 info, c.b.f.b.b.a_2 content) {
        this.context = context;
        this.info = info;
        this.content = content;
    }

    public void B(d_2 listener) {
        eventListener = listener;
    }

    /** The close button's listener: this stand-in draws no close button. */
    public void A(c_2 listener) {
    }

    public void z(c.b.c.b.a_2 listener) {
        downloadListener = listener;
    }

    /** Renders the ad into the view. */
    public void x(ATNativeAdView view, b_2<c.b.f.b.b.a_2> renderer) {
        View rendered = renderer.createView(context, 0);
        renderer.renderAdView(rendered, content);
        rendered.setOnClickListener(v -> {
            eventListener.d(view, info);
            Placement.download(info, downloadListener);
        });
        view.removeAllViews();
        view.addView(rendered, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        eventListener.f(view, info);
    }

    /** The ad-logo container, placed by the given layout. */
    public void u(ATNativeAdView view, FrameLayout.LayoutParams layoutParams) {
        TextView logo = new TextView(context);
        logo.setText("AD");
        logo.setTextColor(Color.WHITE);
        logo.setBackgroundColor(Color.GRAY);
        view.addView(logo, layoutParams);
    }

    /** The ad-logo container in its default place, the top right corner. */
    public void t(ATNativeAdView view) {
        u(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void s() {
        Log.i(TAG, "resume " + info);
    }

    public void r() {
        Log.i(TAG, "pause " + info);
    }

    public void h() {
        Log.i(TAG, "destroy " + info);
    }
}
