package c.b.g.b;

import android.content.Context;
import android.graphics.Color;

import c.b.d.b.FullScreenAd;
import c.b.d.b.o;

/**
 * Stand-in for TopOn's rewarded video (see c.b.d.b.m): a plain dark green full-screen ad whose
 * video plays through at once when shown, so the reward comes before the close.
 */
public class a_2 extends FullScreenAd {
    private b_2 listener;

    public a_2(Context context, String placementId) {
        super(placementId, Color.rgb(27, 94, 32));
    }

    public void m(b_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded() {
        listener.i();
    }

    @Override
    protected void failed(o error) {
        listener.b(error);
    }

    @Override
    protected void shown(c.b.d.b.a_2 info) {
        listener.g(info);
        listener.e(info);
        listener.c(info);
    }

    @Override
    protected void clicked(c.b.d.b.a_2 info) {
        listener.f(info);
    }

    @Override
    protected void closed(c.b.d.b.a_2 info) {
        listener.d(info);
    }
}
