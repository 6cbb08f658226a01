package c.b.e.b;

import android.content.Context;
import android.graphics.Color;

import c.b.d.b.FullScreenAd;
import c.b.d.b.o;

/** Stand-in for TopOn's interstitial (see c.b.d.b.m): a plain dark grey full-screen ad. */
public class a_2 extends FullScreenAd {
    private b_2 listener;

    public a_2(Context context, String placementId) {
        super(placementId, Color.DKGRAY);
    }

    public void m(b_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded() {
        listener.h();
    }

    @Override
    protected void failed(o error) {
        listener.f(error);
    }

    @Override
    protected void shown(c.b.d.b.a_2 info) {
        listener.g(info);
    }

    @Override
    protected void clicked(c.b.d.b.a_2 info) {
        listener.i(info);
    }

    @Override
    protected void closed(c.b.d.b.a_2 info) {
        listener.e(info);
    }
}
