package c.b.a.b;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import c.b.d.b.Placement;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for TopOn's banner view (see c.b.d.b.m). A loaded banner is a plain orange block; it is
 * shown, and reports its show, once it is loaded and on screen; a click on a shown banner
 * reports the click and downloads the advertised app.
 */
public class c_2 extends FrameLayout {
    private Placement placement = new Placement("");
    private a_2 listener;
    private c.b.c.b.a_2 downloadListener;
    private c.b.d.b.a_2 shown;

    public c_2(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (shown != null) {
                listener.f(shown);
                Placement.download(shown, downloadListener);
            }
        });
    }

    public void setPlacementId(String placementId) {
        placement = new Placement(placementId);
    }

    public void setBannerAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(c.b.c.b.a_2 listener) {
        downloadListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        placement.setLocalExtra(localExtra);
    }

    /** Loads a banner. */
    public void o() {
        placement.load(() -> {
            listener.h();
            showIfReady();
        }, listener::c);
    }

    /** The loaded banners not shown yet. */
    public List<c.b.d.b.a_2> l() {
        return placement.validAds();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showIfReady();
    }

    private void showIfReady() {
        if (isAttachedToWindow() && placement.isReady()) {
            shown = placement.take();
            setBackgroundColor(Color.rgb(255, 152, 0));
            listener.e(shown);
        }
    }
}
